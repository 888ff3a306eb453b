/*
 * Asks the server for the applications made to one team of an account. It sends the current user's
 * token, accountid and teamid as a POST form to /account/GetTeamApplyList. The reply is reported
 * to the IFeedBack given at construction: the CompleteObjectBlock from jsonResponseHandler wraps a
 * parsed reply in a SUCCESS_CODE NetResult and any error in an ERROR_CODE NetResult.
 */
package com.mivavel.network.request.account;

import com.mivavel.model.account.ApplyListModel;
import com.mivavel.network.CompleteObjectBlock;
import com.mivavel.network.HttpRequest;
import com.mivavel.network.HttpResponse;
import com.mivavel.network.IFeedBack;
import com.mivavel.network.NetResult;
import com.mivavel.util.AppUtils;

import cz.msebera.android.httpclient.Header;

import java.util.Map;

public class GetTeamApplyListRequest extends HttpRequest{

    /**
     * Both complete and error call this without a null check, so callers must pass a non-null
     * callback or the handler throws when the reply arrives.
     */
    private IFeedBack feedBack;

    private String accountid;
    private String teamid;

    public GetTeamApplyListRequest(String accountid, String teamid, IFeedBack feedBack) {
        this.feedBack = feedBack;
        this.accountid = accountid;
        this.teamid = teamid;
    }

    @Override
    protected String toRequestURL() {
        return "/account/GetTeamApplyList";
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
        // The token is read from AppUtils each time this method runs, not stored by the
        // constructor.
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
                return ApplyListModel.class;
            }

            @Override
            public void error(int statusCode, Header[] headers, String responseString) {
                NetResult netResult = new NetResult(NetResult.ERROR_CODE);
                feedBack.feedBack(netResult);
            }
        };
    }
}
