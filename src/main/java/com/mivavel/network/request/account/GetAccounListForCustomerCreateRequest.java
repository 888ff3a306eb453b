/*
 * Posts only the current user's token as a form to /app/GetAccounListForCustomerCreate and passes
 * the reply, tied to AccountListModel, to an IFeedBack. With no other inputs, the request's
 * content varies only with which user AppUtils holds when the form is built.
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

public class GetAccounListForCustomerCreateRequest extends HttpRequest {
    private IFeedBack feedBack;
    /**
     * The callback is the sole state; every instance sends the same path and form keys.
     */
    public GetAccounListForCustomerCreateRequest(IFeedBack feedBack) {
        this.feedBack = feedBack;
    }

    @Override
    protected String toRequestURL() {
        return "/app/GetAccounListForCustomerCreate";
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
        // A null user here throws NullPointerException.
        params.put("token", AppUtils.getUser().getToken());
    }

    @Override
    protected void toHttpRequestHeader(Map<String, String> header) {

    }

    @Override
    protected HttpResponse jsonResponseHandler() {
        return new CompleteObjectBlock() {
            @Override
            public void complete(Object data) {
                // Success wraps the delivered data unchanged in a SUCCESS_CODE result.
                NetResult<Object> netResult = new NetResult<>(NetResult.SUCCESS_CODE);
                netResult.setObject(data);
                feedBack.feedBack(netResult);
            }

            @Override
            public Class getParseClazz() {
                return AccountListModel.class;
            }

            @Override
            public void error(int statusCode, Header[] error, String data) {
                // Error details are ignored; only ERROR_CODE is reported.
                NetResult netResult = new NetResult(NetResult.ERROR_CODE);
                feedBack.feedBack(netResult);
            }
        };
    }
}
