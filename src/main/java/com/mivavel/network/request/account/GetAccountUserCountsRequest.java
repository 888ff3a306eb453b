/*
 * Requests account user counts for the signed-in user from /account/GetAccountUserCounts, sending
 * only the current session token as a POST form field. On success the handler passes on a
 * NetResult holding the object for AccountUserCountsModel. On failure it passes on a bare error
 * result.
 */
package com.mivavel.network.request.account;

import com.mivavel.model.account.AccountUserCountsModel;
import com.mivavel.network.CompleteObjectBlock;
import com.mivavel.network.HttpRequest;
import com.mivavel.network.HttpResponse;
import com.mivavel.network.IFeedBack;
import com.mivavel.network.NetResult;
import com.mivavel.util.AppUtils;

import cz.msebera.android.httpclient.Header;

import java.util.Map;

public class GetAccountUserCountsRequest extends HttpRequest {

    private IFeedBack feedBack;

    public GetAccountUserCountsRequest(IFeedBack feedBack){
        this.feedBack = feedBack;
    }

    @Override
    protected String toRequestURL() {
        return "/account/GetAccountUserCounts";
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
        // The token is read from AppUtils.getUser() each time this hook runs, not captured in the
        // constructor. A user must therefore be signed in by then, since a null user would make
        // this dereference throw.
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
                // The received object is stored unchanged with no type check, so receivers get
                // exactly what the handler produced for the class named below.
                NetResult netResult = new NetResult(NetResult.SUCCESS_CODE);
                netResult.setObject(object);
                feedBack.feedBack(netResult);
            }

            @Override
            public Class getParseClazz() {
                return AccountUserCountsModel.class;
            }

            @Override
            public void error(int statusCode, Header[] headers, String responseString) {
                NetResult netResult = new NetResult(NetResult.ERROR_CODE);
                feedBack.feedBack(netResult);
            }
        };
    }
}
