/*
 * Fetches the list of count options used for pricing from /account/GetPriceDefineCountList. It
 * takes no input and sends no parameters, headers or token, so unlike the token-bearing requests
 * here it never calls AppUtils.getUser(). The handler reports a PriceDefineCountListModel, or an
 * error code, to the stored callback.
 */
package com.mivavel.network.request.account;

import com.mivavel.model.account.PriceDefineCountListModel;
import com.mivavel.network.CompleteObjectBlock;
import com.mivavel.network.HttpRequest;
import com.mivavel.network.HttpResponse;
import com.mivavel.network.IFeedBack;
import com.mivavel.network.NetResult;

import cz.msebera.android.httpclient.Header;

import java.util.Map;

public class GetPriceDefineCountListRequest extends HttpRequest {

    private IFeedBack feedBack;

    public GetPriceDefineCountListRequest(IFeedBack feedBack){
        this.feedBack = feedBack;
    }

    @Override
    protected String toRequestURL() {
        return "/account/GetPriceDefineCountList";
    }

    @Override
    protected String toHttpMethod() {
        return "POST";
    }

    @Override
    protected String toHttpType() {
        return "FORM";
    }

    /**
     * This hook adds nothing, so the POST form is sent with no fields at all.
     */
    @Override
    protected void toHttpRequestParams(Map<String, Object> params) {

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
                // Success results carry the object produced for this class,
                // PriceDefineCountListModel.
                return PriceDefineCountListModel.class;
            }

            @Override
            public void error(int statusCode, Header[] headers, String responseString) {
                // Failure sends a NetResult holding only ERROR_CODE, and the status code and
                // response body are dropped.
                NetResult netResult = new NetResult(NetResult.ERROR_CODE);
                feedBack.feedBack(netResult);
            }
        };
    }
}
