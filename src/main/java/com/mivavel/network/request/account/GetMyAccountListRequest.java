/*
 * Requests the list of accounts related to the current user from /account/GetMyAccountList as a
 * POST form carrying only the session token. The constructor stores the callback, and the
 * parameter hook adds the token. The returned handler reports an AccountListModel on success, or
 * an error code on failure, through that callback.
 */
package com.mivavel.network.request.account;

import com.mivavel.model.account.AccountListModel;
import com.mivavel.network.CompleteObjectBlock;
import com.mivavel.network.HttpRequest;
import com.mivavel.network.HttpResponse;
import com.mivavel.network.IFeedBack;
import com.mivavel.network.NetResult;
import com.mivavel.util.AppUtils;

import cz.msebera.android.httpclient.Header;

import java.util.Map;

/**
 * 获取和我有关的帐号列表
 */
public class GetMyAccountListRequest extends HttpRequest {

    /**
     * This callback is invoked from both handler paths below. It must be non-null, since each path
     * dereferences it.
     */
    private IFeedBack feedBack;

    public GetMyAccountListRequest(IFeedBack feedBack){
        this.feedBack = feedBack;
    }

    @Override
    protected String toRequestURL() {
        return "/account/GetMyAccountList";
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
        // The token is taken from AppUtils.getUser() when this hook runs, so the user must already
        // be signed in.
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
                return AccountListModel.class;
            }

            @Override
            public void error(int statusCode, Header[] headers, String responseString) {
                NetResult netResult = new NetResult(NetResult.ERROR_CODE);
                // Failure details are discarded here, and the receiver only sees ERROR_CODE.
                feedBack.feedBack(netResult);
            }
        };
    }
}
