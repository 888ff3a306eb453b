/*
 * Sends a form POST to /app/AcceptTeamApply with an account id, a team id and an apply id, and
 * returns the result to an IFeedBack. The constructor captures the three ids. They are read only
 * when toHttpRequestParams fills the form, alongside the current user's token.
 */
package com.mivavel.network.request.account;

import com.mivavel.model.account.AccountApplyResultModel;
import com.mivavel.network.CompleteObjectBlock;
import com.mivavel.network.HttpRequest;
import com.mivavel.network.HttpResponse;
import com.mivavel.network.IFeedBack;
import com.mivavel.network.NetResult;
import com.mivavel.util.AppUtils;

import cz.msebera.android.httpclient.Header;

import java.util.Map;

public class AcceptTeamApplyRequest extends HttpRequest {
    private IFeedBack feedBack;
    private String accountid;
    private String teamid;
    private String applyid;

    /**
     * Arguments are stored as given; null or empty ids are not rejected here.
     */
    public AcceptTeamApplyRequest(String accountid,String teamid, String applyid,IFeedBack feedBack) {
        this.feedBack = feedBack;
        this.accountid = accountid;
        this.teamid = teamid;
        this.applyid =applyid;
    }

    @Override
    protected String toRequestURL() {
        return "/app/AcceptTeamApply";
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
        // The token comes from AppUtils when the form is filled, so the user current at that
        // moment is used, not the one at construction.
        params.put("token", AppUtils.getUser().getToken());
        params.put("accountid", accountid);
        params.put("teamid",teamid );
        params.put("applyid",applyid);
    }

    @Override
    protected void toHttpRequestHeader(Map<String, String> header) {

    }

    @Override
    protected HttpResponse jsonResponseHandler() {
        return new CompleteObjectBlock() {
            @Override
            public void complete(Object data) {
                // A success result carries the parsed data untouched; feedBack is called without a
                // null check.
                NetResult<Object> netResult = new NetResult<>(NetResult.SUCCESS_CODE);
                netResult.setObject(data);
                feedBack.feedBack(netResult);
            }

            @Override
            public Class getParseClazz() {
                return AccountApplyResultModel.class;
            }

            @Override
            public void error(int statusCode, Header[] error, String data) {
                // Error details are dropped; only ERROR_CODE reaches the callback.
                NetResult netResult = new NetResult(NetResult.ERROR_CODE);
                feedBack.feedBack(netResult);
            }
        };
    }
}
