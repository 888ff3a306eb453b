/*
 * Asks /account/GetCalculatePrice for a price, given a count option id (buycountid), a month
 * option id (buymonthid) and the user's token. On success the answer is delivered inside a
 * NetResult as an AccountPriceResultModel, the same model the pre-pay request uses. Any failure
 * produces an ERROR_CODE result with no object.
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

public class GetCalculatePriceRequest extends HttpRequest {

    private IFeedBack feedBack;
    /**
     * Both ids are kept as strings and sent verbatim. Neither is checked for null or empty before
     * it goes into the form.
     */
    private String buycountid;
    private String buymonthid;

    public GetCalculatePriceRequest(String buycountid, String buymonthid, IFeedBack feedBack){
        this.feedBack = feedBack;
        this.buycountid = buycountid;
        this.buymonthid = buymonthid;
    }

    @Override
    protected String toRequestURL() {
        return "/account/GetCalculatePrice";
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
        // All three values go into one form. The token comes from the current user at the moment
        // this hook runs, and the two ids come from the constructor.
        params.put("token", AppUtils.getUser().getToken());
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
                return AccountPriceResultModel.class;
            }

            @Override
            public void error(int statusCode, Header[] headers, String responseString) {
                // No object is set on the error result, so reading its object after a failure
                // yields nothing useful.
                NetResult netResult = new NetResult(NetResult.ERROR_CODE);
                feedBack.feedBack(netResult);
            }
        };
    }
}
