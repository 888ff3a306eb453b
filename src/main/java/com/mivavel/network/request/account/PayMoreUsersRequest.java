/*
 * Submits a purchase for an account. It posts the token, accountid, buycountid and buymonthid as a
 * form to /account/PayMoreUsers. The CompleteObjectBlock from jsonResponseHandler turns the reply
 * into a NetResult for the stored IFeedBack. That result carries the parsed object on success, or
 * only ERROR_CODE on error.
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

public class PayMoreUsersRequest extends HttpRequest{

    private IFeedBack feedBack;

    private String accountid;
    /**
     * buycountid and buymonthid are kept as Strings and sent unchanged, so any formatting must
     * happen before the constructor is called.
     */
    private String buycountid;
    private String buymonthid;

    /**
     * The three String ids are positional and all of the same type, so a mix-up between them
     * compiles without error.
     */
    public PayMoreUsersRequest(String accountid, String buycountid, String buymonthid, IFeedBack feedBack) {
        this.feedBack = feedBack;
        this.accountid = accountid;
        this.buycountid = buycountid;
        this.buymonthid = buymonthid;
    }

    @Override
    protected String toRequestURL() {
        return "/account/PayMoreUsers";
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
        // The token comes from the current user at the moment the form is built.
        params.put("token", AppUtils.getUser().getToken());
        params.put("accountid", accountid);
        params.put("buycountid", buycountid);
        params.put("buymonthid", buymonthid);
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
                // A successful reply is delivered as the object of a SUCCESS_CODE NetResult,
                // parsed against AccountPriceResultModel.
                return AccountPriceResultModel.class;
            }

            @Override
            public void error(int statusCode, Header[] headers, String responseString) {
                // Only ERROR_CODE reaches the callback; the status code, headers and response text
                // are ignored.
                NetResult netResult = new NetResult(NetResult.ERROR_CODE);
                feedBack.feedBack(netResult);
            }
        };
    }
}
