/*
 * Sets whether one quotation is hidden with a FORM POST to the hide-quotation endpoint, and
 * reports the outcome to the IFeedBack passed in. The same endpoint both hides and unhides; the
 * boolean given at construction picks which. Success wraps the reply parsed as BaseModel in a
 * NetResult with SUCCESS_CODE; failure sends a NetResult with ERROR_CODE only.
 */
package com.mivavel.network.request.quotation;

import com.mivavel.model.BaseModel;
import com.mivavel.network.CompleteObjectBlock;
import com.mivavel.network.HttpRequest;
import com.mivavel.network.HttpResponse;
import com.mivavel.network.IFeedBack;
import com.mivavel.network.NetResult;
import com.mivavel.util.AppUtils;

import cz.msebera.android.httpclient.Header;

import java.util.Map;

public class ToggleHiddenQuotationRequest extends HttpRequest{
    private IFeedBack feedBack;
    private String quotationId;
    /**
     * true hides and false unhides; the value is fixed per instance, so flipping it back needs a
     * new request.
     */
    private boolean hide;


    public ToggleHiddenQuotationRequest(String quotationId, boolean hide, IFeedBack feedBack){
        this.feedBack = feedBack;
        this.quotationId = quotationId;
        this.hide = hide;
    }

    @Override
    protected String toRequestURL() {
        return "/app/HideQuotation";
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
        map.put("token", AppUtils.getUser().getToken());
        // Sent under the lowercase key quotationid, the same key the create request uses for
        // updates.
        map.put("quotationid", quotationId);
        // Encoded as the string "1" for true and "0" for false, so hide=true sends hide=1; unlike
        // the list request, 0 is sent explicitly.
        map.put("hide", String.valueOf(hide ? 1: 0));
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
                // Only the generic BaseModel is parsed from the reply.
                return BaseModel.class;
            }

            @Override
            public void error(int statusCode, Header[] headers, String responseString) {
                NetResult rtn = new NetResult(NetResult.ERROR_CODE);
                feedBack.feedBack(rtn);
            }
        };
    }
}
