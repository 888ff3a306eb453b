/*
 * Submits a payment for an account. It posts the token, accountid, paymentid, orderno, channel and
 * an istest flag as a form to /account/SubmitPayment. The reply is parsed against
 * ChargeResultModel and handed to the stored IFeedBack as a SUCCESS_CODE NetResult. On error the
 * NetResult carries only ERROR_CODE.
 */
package com.mivavel.network.request.account;

import com.mivavel.model.account.ChargeResultModel;
import com.mivavel.network.CompleteObjectBlock;
import com.mivavel.network.HttpRequest;
import com.mivavel.network.HttpResponse;
import com.mivavel.network.IFeedBack;
import com.mivavel.network.NetResult;
import com.mivavel.util.AppUtils;

import cz.msebera.android.httpclient.Header;

import java.util.Map;

public class SubmitPaymentRequest extends HttpRequest{

    /**
     * Called from both response branches without a null check, so callers must supply a callback.
     */
    private IFeedBack feedBack;

    private String accountid;
    private String paymentid;
    private String orderno;//订单号
    private String channel;//支付渠道
    private int istest;//0 不是测试

    /**
     * The argument order (accountid, orderno, channel, paymentid) differs from the field order.
     * All four are Strings, so passing paymentid where orderno is expected compiles and sends the
     * values in the wrong fields.
     */
    public SubmitPaymentRequest(String accountid, String orderno, String channel, String paymentid, int istest, IFeedBack feedBack) {
        this.feedBack = feedBack;
        this.accountid = accountid;
        this.paymentid = paymentid;
        this.orderno = orderno;
        this.channel = channel;
        this.istest  = istest;
    }

    @Override
    protected String toRequestURL() {
        return "/account/SubmitPayment";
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
        // The token is fetched at the moment the params are built, not at construction.
        params.put("token", AppUtils.getUser().getToken());
        params.put("accountid", accountid);
        params.put("paymentid", paymentid);
        params.put("orderno", orderno);
        params.put("channel", channel);
        // istest is the only non-String field, so it is turned into text here: an istest of 0 is
        // sent as "0" and 1 as "1".
        params.put("istest", String.valueOf(istest));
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
                // The success object in the NetResult is the reply parsed against
                // ChargeResultModel.
                return ChargeResultModel.class;
            }

            @Override
            public void error(int statusCode, Header[] headers, String responseString) {
                // The status code and response text are dropped, so the callback only learns that
                // the payment call failed.
                NetResult netResult = new NetResult(NetResult.ERROR_CODE);
                feedBack.feedBack(netResult);
            }
        };
    }
}
