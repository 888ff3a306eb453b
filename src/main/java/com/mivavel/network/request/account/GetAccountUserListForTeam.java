/*
 * Loads the users of an account for a given team from /account/GetAccountUserListForTeam by
 * posting the team id and the current user's token as form fields. The stored IFeedBack receives
 * one NetResult per outcome: an object for TeamOwnerListModel on success, or an error code alone
 * on failure.
 */
package com.mivavel.network.request.account;

import com.mivavel.model.account.TeamOwnerListModel;
import com.mivavel.network.CompleteObjectBlock;
import com.mivavel.network.HttpRequest;
import com.mivavel.network.HttpResponse;
import com.mivavel.network.IFeedBack;
import com.mivavel.network.NetResult;
import com.mivavel.util.AppUtils;

import cz.msebera.android.httpclient.Header;

import java.util.Map;

/**
 * 获取帐号用户列表，组队时
 */
public class GetAccountUserListForTeam extends HttpRequest {


    private IFeedBack feedBack;
    /**
     * The team id is placed into the form unchanged. No null or empty check is made here, so
     * whatever the caller passes is what the server sees.
     */
    private String teamid;

    public GetAccountUserListForTeam(String teamid, IFeedBack feedBack){
        this.feedBack = feedBack;
        this.teamid = teamid;
    }

    @Override
    protected String toRequestURL() {
        return "/account/GetAccountUserListForTeam";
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
        params.put("teamid", teamid);
        // The token is fetched when the parameters are built, so it reflects whoever is signed in
        // at that moment rather than at construction.
        params.put("token", AppUtils.getUser().getToken());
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
                // The success path is tied to TeamOwnerListModel, not a user-list model, so
                // receivers of this request's results should expect that type.
                return TeamOwnerListModel.class;
            }

            @Override
            public void error(int statusCode, Header[] headers, String responseString) {
                NetResult netResult = new NetResult(NetResult.ERROR_CODE);
                feedBack.feedBack(netResult);
            }
        };
    }

}
