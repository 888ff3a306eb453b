/*
 * Loads the details of one quotation by ID with a FORM POST that sends the token and the ID, and
 * returns the result through the IFeedBack given at construction. The handler parses the reply as
 * QuotationDetailModel into a NetResult with SUCCESS_CODE, or sends a NetResult with ERROR_CODE
 * and no object on failure.
 */
package com.mivavel.network.request.quotation;

import com.mivavel.model.quotation.QuotationDetailModel;
import com.mivavel.network.CompleteObjectBlock;
import com.mivavel.network.HttpRequest;
import com.mivavel.network.HttpResponse;
import com.mivavel.network.IFeedBack;
import com.mivavel.network.NetResult;
import com.mivavel.util.AppUtils;

import cz.msebera.android.httpclient.Header;

import java.util.Map;

public class GetQuotationDataRequest extends HttpRequest{
    private IFeedBack feedBack;
    /**
     * Sent under the key qotationId, which differs from the quotationid key used by the create and
     * hide requests; each endpoint gets its own key.
     */
    private String qotationId;

    public GetQuotationDataRequest(String qotationId, IFeedBack feedBack){
        this.feedBack = feedBack;
        this.qotationId = qotationId;
    }

    @Override
    protected String toRequestURL() {
        return "/app/GetQuotationData";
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
    protected void toHttpRequestParams(Map<String, Object> map) {
        // The token is read from the current user when parameters are built.
        map.put("token", AppUtils.getUser().getToken());
        map.put("qotationId", qotationId);
    }

    @Override
    protected void toHttpRequestHeader(Map<String, String> map) {

    }

    @Override
    protected HttpResponse jsonResponseHandler() {
        return new CompleteObjectBlock() {
            @Override
            public void complete(Object result) {
                NetResult rtn = new NetResult(NetResult.SUCCESS_CODE);
                rtn.setObject(result);
                feedBack.feedBack(rtn);
            }

            @Override
            public Class getParseClazz() {
                // Callers receive a QuotationDetailModel as the NetResult object on success.
                return QuotationDetailModel.class;
            }

            @Override
            public void error(int statusCode, Header[] headers, String responseString) {
                NetResult rtn = new NetResult(NetResult.ERROR_CODE);
                feedBack.feedBack(rtn);
            }
        };
    }
}
