/*
 * Removes a target from a team. It posts the token, teamid and targetid as a form to
 * /app/RemoveFromTeam. Like RemoveFromAccountRequest, it parses the reply against BaseModel. The
 * result goes to the stored IFeedBack as a SUCCESS_CODE NetResult with the object, or as an
 * ERROR_CODE NetResult without one.
 */
package com.mivavel.network.request.account;

import com.mivavel.model.BaseModel;
import com.mivavel.network.CompleteObjectBlock;
import com.mivavel.network.HttpRequest;
import com.mivavel.network.HttpResponse;
import com.mivavel.network.IFeedBack;
import com.mivavel.network.NetResult;
import com.mivavel.util.AppUtils;

import cz.msebera.android.httpclient.Header;

import java.util.Map;

public class RemoveFromTeamRequest extends HttpRequest{

    /**
     * This must be non-null, since it is called without a check on both success and error.
     */
    private IFeedBack feedBack;

    private String teamid;
    private String targetid;

    /**
     * teamid and targetid are both Strings, so their order at the call site must follow this
     * signature.
     */
    public RemoveFromTeamRequest(String teamid, String targetid, IFeedBack feedBack) {
        this.feedBack = feedBack;
        this.teamid = teamid;
        this.targetid = targetid;
    }

    @Override
    protected String toRequestURL() {
        return "/app/RemoveFromTeam";
    }

    @Override
    protected String toHttpMethod() {
        return "POST";
    }

    @Override
    protected String toHttpType() {
        return "FORM";
    }

    @Override
    protected void toHttpRequestParams(Map<String, Object> params) {
        // The token is looked up each time this method runs, from the current user.
        params.put("token", AppUtils.getUser().getToken());
        params.put("teamid", teamid);
        params.put("targetid", targetid);
    }

    @Override
    protected void toHttpRequestHeader(Map<String, String> header) {

    }

    @Override
    protected HttpResponse jsonResponseHandler() {
        return new CompleteObjectBlock() {

            @Override
            public void complete(Object object) {
                NetResult netResult = new NetResult(NetResult.SUCCESS_CODE);
                netResult.setObject(object);
                feedBack.feedBack(netResult);
            }

            @Override
            public Class getParseClazz() {
                // The parse class is BaseModel, the same as in RemoveFromAccountRequest.
                return BaseModel.class;
            }

            @Override
            public void error(int statusCode, Header[] headers, String responseString) {
                // Status code, headers and body are not passed on; every failure looks the same to
                // the callback.
                NetResult netResult = new NetResult(NetResult.ERROR_CODE);
                feedBack.feedBack(netResult);
            }
        };
    }
}
