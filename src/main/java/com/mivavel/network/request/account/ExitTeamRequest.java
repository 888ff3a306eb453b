/*
 * Posts teamid with the current user's token as form data to /app/ExitTeam and reports the reply
 * through an IFeedBack. The constructor only captures teamid and the callback. The form is filled
 * later in toHttpRequestParams, and jsonResponseHandler supplies the block that yields the single
 * NetResult.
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

public class ExitTeamRequest extends HttpRequest {
    private IFeedBack feedBack;
    /**
     * Sent unchanged as the teamid form field.
     */
    private String teamid;

    public ExitTeamRequest(String teamid, IFeedBack feedBack) {
        this.feedBack = feedBack;
        this.teamid = teamid;
    }
    @Override
    protected String toRequestURL() {
        return "/app/ExitTeam";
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
        // A null user from AppUtils throws NullPointerException while the form is filled.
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
                NetResult<Object> netResult = new NetResult<>(NetResult.SUCCESS_CODE);
                netResult.setObject(data);
                feedBack.feedBack(netResult);
            }

            @Override
            public Class getParseClazz() {
                // The reply is tied to BaseModel; complete passes it on as Object.
                return BaseModel.class;
            }

            @Override
            public void error(int statusCode, Header[] error, String data) {
                // Only ERROR_CODE reaches the callback; failure details are lost.
                NetResult netResult = new NetResult(NetResult.ERROR_CODE);
                feedBack.feedBack(netResult);
            }
        };
    }
}
