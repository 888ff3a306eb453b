/*
 * Fetches the accounts the signed-in user currently takes part in from
 * /account/GetJoinedAccountList, sending only the session token. Success wraps the parsed
 * AccountListModel in a NetResult with SUCCESS_CODE. Failure sends ERROR_CODE alone. Both go to
 * the callback passed to the constructor.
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
 * 获取当前参与的帐号
 */
public class GetJoinedAccountListRequest extends HttpRequest{

    private IFeedBack feedBack;
    public GetJoinedAccountListRequest(IFeedBack feedBack){
        this.feedBack = feedBack;
    }

    @Override
    protected String toRequestURL() {
        return "/account/GetJoinedAccountList";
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
        // The token is the only parameter. It is read from AppUtils.getUser() at build time, so
        // this request needs a signed-in user.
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
                // This model is shared with the general and the my-account list requests, so a
                // single receiver can handle all three results in one shape.
                return AccountListModel.class;
            }

            @Override
            public void error(int statusCode, Header[] headers, String responseString) {
                NetResult netResult = new NetResult(NetResult.ERROR_CODE);
                feedBack.feedBack(netResult);
            }
        };
    }
}
