/*
 * Posts a teamid and the current user's token as a form to /app/DeleteTeam, then reports back
 * through IFeedBack. The constructor only stores its arguments. The token is read later, while
 * toHttpRequestParams fills the form.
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

public class DeleteTeamRequest extends HttpRequest {
    private IFeedBack feedBack;
    /**
     * Sent as the teamid parameter exactly as passed in.
     */
    private String teamid;

    public DeleteTeamRequest(String teamid, IFeedBack feedBack) {
        this.feedBack = feedBack;
        this.teamid = teamid;
    }
    @Override
    protected String toRequestURL() {
        return "/app/DeleteTeam";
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
        // A null user from AppUtils makes this throw NullPointerException.
        params.put("token", AppUtils.getUser().getToken());
        params.put("teamid", teamid);
    }

    @Override
    protected void toHttpRequestHeader(Map<String, String> header) {

    }

    @Override
    protected HttpResponse jsonResponseHandler() {
        return new CompleteObjectBlock() {
            @Override
            public void complete(Object data) {
                // On success the data is wrapped as-is; the handler itself does not inspect it.
                NetResult<Object> netResult = new NetResult<>(NetResult.SUCCESS_CODE);
                netResult.setObject(data);
                feedBack.feedBack(netResult);
            }

            @Override
            public Class getParseClazz() {
                return BaseModel.class;
            }

            @Override
            public void error(int statusCode, Header[] error, String data) {
                // The callback gets ERROR_CODE with no status code or message.
                NetResult netResult = new NetResult(NetResult.ERROR_CODE);
                feedBack.feedBack(netResult);
            }
        };
    }
}
