/*
 * Saves three customer-id strings (touch, close-to and hot) to the site trend endpoint as a FORM
 * POST, then reports success or failure to the IFeedBack given in the constructor. The constructor
 * only stores the strings, and they are sent as-is under their own keys alongside the token when
 * parameters are built. Success wraps the reply parsed as BaseModel; failure yields a NetResult
 * with ERROR_CODE only.
 */
package com.mivavel.network.request.path;

import com.mivavel.model.BaseModel;
import com.mivavel.network.CompleteObjectBlock;
import com.mivavel.network.HttpRequest;
import com.mivavel.network.HttpResponse;
import com.mivavel.network.IFeedBack;
import com.mivavel.network.NetResult;
import com.mivavel.util.AppUtils;

import cz.msebera.android.httpclient.Header;

import java.util.Map;

public class SaveTrendRequest extends HttpRequest{
    private IFeedBack feedBack;
    /**
     * Each id string is passed through unchanged; no joining, splitting or empty check happens
     * here, so the caller decides the format.
     */
    private String touchCustomerIds;
    private String closeToCustomerIds;
    private String hotCustomerIds;

    public SaveTrendRequest(String touch, String close, String hot,IFeedBack feedBack){
        this.feedBack = feedBack;
        this.touchCustomerIds = touch;
        this.closeToCustomerIds = close;
        this.hotCustomerIds = hot;
    }

    @Override
    protected String toRequestURL() {
        return "/site/SaveTrend";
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
        // All three keys are put with whatever value was passed, including null or empty, unlike
        // the optional fields of the quotation list request.
        map.put("touchCustomerIds", touchCustomerIds);
        map.put("closeToCustomerIds", closeToCustomerIds);
        map.put("hotCustomerIds", hotCustomerIds);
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
