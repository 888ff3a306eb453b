/*
 * Hides or unhides one customer by posting the token, the customer id and a 0/1 hide flag to
 * /app/HideCustomer. The same endpoint serves both directions, and the boolean given at
 * construction decides which one. The reply is parsed as BaseModel and reported to the IFeedBack
 * as a NetResult with SUCCESS_CODE or ERROR_CODE.
 */
package com.mivavel.network.request.customer;

import com.mivavel.model.BaseModel;
import com.mivavel.network.CompleteObjectBlock;
import com.mivavel.network.HttpRequest;
import com.mivavel.network.HttpResponse;
import com.mivavel.network.IFeedBack;
import com.mivavel.network.NetResult;
import com.mivavel.util.AppUtils;

import cz.msebera.android.httpclient.Header;

import java.util.Map;

public class ToggleHiddenCustomerRequest extends HttpRequest {
    private IFeedBack feedBack;
    private String id;
    private boolean hide;

    public ToggleHiddenCustomerRequest(String id, boolean hide, IFeedBack iFeedBack) {
        this.feedBack = iFeedBack;
        this.id = id;
        this.hide = hide;
    }


    @Override
    protected String toRequestURL() {
        return "/app/HideCustomer";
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
        params.put("token", AppUtils.getUser().getToken());
        params.put("customerid",id);
        // The boolean becomes a numeric string: true sends "1" and false sends "0".
        params.put("hide",String.valueOf(hide? 1 :0));
    }

    @Override
    protected void toHttpRequestHeader(Map<String, String> header) {

    }

    @Override
    protected HttpResponse jsonResponseHandler() {
        return new CompleteObjectBlock() {
            @Override
            public void complete(Object model) {
                // On success the parsed BaseModel is attached, and callers check the result code
                // to learn whether the change was accepted.
                NetResult netResult = new NetResult<>(NetResult.SUCCESS_CODE);
                netResult.setObject(model);
                feedBack.feedBack(netResult);
            }

            @Override
            public Class getParseClazz() {
                return BaseModel.class;
            }

            @Override
            public void error(int statusCode, Header[] headers, String responseMsg) {
                NetResult netResult = new NetResult<>(NetResult.ERROR_CODE);
                feedBack.feedBack(netResult);
            }
        };
    }
}
