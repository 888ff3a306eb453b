/*
 * Requests pre-payment data for an order from /account/GetPrePayData by posting the user's token,
 * a payment id and an order number as form fields. The response is parsed as
 * AccountPriceResultModel, the same model the price calculation request returns, and passed to the
 * callback inside a success NetResult. Any failure produces an ERROR_CODE result with no object.
 */
package com.mivavel.network.request.account;

import com.mivavel.model.account.AccountPriceResultModel;
import com.mivavel.network.CompleteObjectBlock;
import com.mivavel.network.HttpRequest;
import com.mivavel.network.HttpResponse;
import com.mivavel.network.IFeedBack;
import com.mivavel.network.NetResult;
import com.mivavel.util.AppUtils;

import cz.msebera.android.httpclient.Header;

import java.util.Map;

public class GetPrePayDataRequest extends HttpRequest {

    private IFeedBack feedBack;
    /**
     * paymentid and orderno are stored as given and sent unchanged. The request does not check
     * either one for null or empty.
     */
    private String paymentid;
    private String orderno;

    public GetPrePayDataRequest(String paymentid, String orderno, IFeedBack feedBack){
        this.feedBack = feedBack;
        this.paymentid = paymentid;
        this.orderno = orderno;
    }

    @Override
    protected String toRequestURL() {
        return "/account/GetPrePayData";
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
        // The token is read when this hook runs, while the payment id and order number come from
        // the constructor.
        params.put("token", AppUtils.getUser().getToken());
        params.put("paymentid", paymentid);
        params.put("orderno", orderno);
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
                // This is the same model as the price calculation request, so a receiver that
                // reads price results can treat both requests alike.
                return AccountPriceResultModel.class;
            }

            @Override
            public void error(int statusCode, Header[] headers, String responseString) {
                // Only ERROR_CODE is reported. The HTTP status and response text are not passed
                // on.
                NetResult netResult = new NetResult(NetResult.ERROR_CODE);
                feedBack.feedBack(netResult);
            }
        };
    }
}
