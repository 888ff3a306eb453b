/*
 * Sends a join between an account and a team. It posts the token, accountid and teamid as a form
 * to /account/JoinAccountAndTeam. The handler built in jsonResponseHandler reports the outcome to
 * the stored IFeedBack. The success path carries the parsed object, and the error path carries
 * only ERROR_CODE.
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

public class JoinAccountAndTeamRequest extends HttpRequest{

    /**
     * Both handler branches call this, so it must be set to a non-null callback.
     */
    private IFeedBack feedBack;

    private String accountid;
    private String teamid;

    /**
     * accountid and teamid are both Strings, so swapping them at a call site still compiles;
     * argument order must match this signature.
     */
    public JoinAccountAndTeamRequest(String accountid, String teamid, IFeedBack feedBack) {
        this.feedBack = feedBack;
        this.accountid = accountid;
        this.teamid = teamid;
    }

    @Override
    protected String toRequestURL() {
        return "/account/JoinAccountAndTeam";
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
        // The token is looked up when the params are filled, not captured in the constructor.
        params.put("token", AppUtils.getUser().getToken());
        params.put("accountid", accountid);
        params.put("teamid", teamid);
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
                // RejectTeamApplyRequest parses its reply into the same AccountApplyResultModel.
                return AccountApplyResultModel.class;
            }

            @Override
            public void error(int statusCode, Header[] headers, String responseString) {
                // The HTTP details are discarded; callers only learn that the call failed.
                NetResult netResult = new NetResult(NetResult.ERROR_CODE);
                feedBack.feedBack(netResult);
            }
        };
    }
}
