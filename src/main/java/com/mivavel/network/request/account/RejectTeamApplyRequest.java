/*
 * Rejects one application to a team. It posts the token, accountid, teamid and applyid as a form.
 * Its path is /app/RejectTeamApply, while the list of applications comes from
 * /account/GetTeamApplyList. The reply is turned into a success or error NetResult and handed to
 * the stored IFeedBack.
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

public class RejectTeamApplyRequest extends HttpRequest{

    /**
     * Must be non-null: complete and error both call it without a check.
     */
    private IFeedBack feedBack;

    private String accountid;
    private String teamid;
    private String applyid;
    /**
     * All three ids are Strings in the order accountid, teamid, applyid; passing them in another
     * order still compiles but sends the wrong values.
     */
    public RejectTeamApplyRequest(String accountid, String teamid, String applyid, IFeedBack feedBack) {
        this.feedBack = feedBack;
        this.accountid = accountid;
        this.teamid = teamid;
        this.applyid = applyid;
    }

    @Override
    protected String toRequestURL() {
        return "/app/RejectTeamApply";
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
        // The token is fetched from AppUtils each time this method runs.
        params.put("token", AppUtils.getUser().getToken());
        params.put("accountid", accountid);
        params.put("teamid", teamid);
        params.put("applyid", applyid);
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
                // The same result model is used by JoinAccountAndTeamRequest.
                return AccountApplyResultModel.class;
            }

            @Override
            public void error(int statusCode, Header[] headers, String responseString) {
                // Failures arrive at the callback with no object and no status code.
                NetResult netResult = new NetResult(NetResult.ERROR_CODE);
                feedBack.feedBack(netResult);
            }
        };
    }
}
