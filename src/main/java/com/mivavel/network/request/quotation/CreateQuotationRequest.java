/*
 * Creates a new quotation, or updates an existing one, from a QuotationModel via a FORM POST, and
 * reports the outcome to the IFeedBack passed in. Whether the quotation ID is empty picks both the
 * endpoint path and whether quotationid is sent, so the two stay in step. A missing customer or
 * company ID is sent as "0" together with the typed name. The reply is parsed as BaseModel and
 * wrapped in a NetResult with SUCCESS_CODE, or replaced by one with ERROR_CODE on failure.
 */
package com.mivavel.network.request.quotation;

import android.text.TextUtils;

import com.mivavel.model.BaseModel;
import com.mivavel.model.quotation.QuotationModel;
import com.mivavel.network.CompleteObjectBlock;
import com.mivavel.network.HttpRequest;
import com.mivavel.network.HttpResponse;
import com.mivavel.network.IFeedBack;
import com.mivavel.network.NetResult;
import com.mivavel.util.AppUtils;

import cz.msebera.android.httpclient.Header;

import java.util.Map;

public class CreateQuotationRequest extends HttpRequest {
    private IFeedBack feedBack;
    private QuotationModel model;
    private String userid;

    public CreateQuotationRequest(String userid, QuotationModel model, IFeedBack feedBack){
        this.feedBack = feedBack;
        this.userid = userid;
        this.model = model;
    }


    @Override
    protected String toRequestURL() {
        // Example: a null or empty quotation ID selects /app/CreateQuotation, while an ID such as
        // "42" selects /app/UpdateQuotation.
        return (TextUtils.isEmpty(model.getQuotationID()))?"/app/CreateQuotation":"/app/UpdateQuotation";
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
        if(model != null){
            // With no customer ID the name is sent with customerid "0"; otherwise the existing ID
            // is sent with the name. The company block below follows the same rule with companyid
            // and companyname.
            if(TextUtils.isEmpty(model.getCustomerID())){
                map.put("customername", model.getCustomerName());
                map.put("customerid","0");
            }else{
                map.put("customerid", model.getCustomerID());
                map.put("customername", model.getCustomerName());
            }
            if(TextUtils.isEmpty(model.getCustomerCompanyID())){
                map.put("companyname", model.getCompanyName());
                map.put("companyid","0");
            }else{
                map.put("companyid", model.getCustomerCompanyID());
                map.put("companyname", model.getCompanyName());
            }
            // Price, project name, description and date are put on both the create and update
            // paths, whatever their values.
            map.put("price", model.getQuotedPrice());
            map.put("projectname", model.getProjectName());
            map.put("description", model.getDescription());
            map.put("quotationDate", model.getQuotationDate());
            // Mirrors the check in toRequestURL, so quotationid is only added when the update path
            // was chosen.
            if(!TextUtils.isEmpty(model.getQuotationID())){
                map.put("quotationid", model.getQuotationID());
            }
        }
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
                return BaseModel.class;
            }

            @Override
            public void error(int statusCode, Header[] headers, String responseString) {
                NetResult rtn = new NetResult(NetResult.ERROR_CODE);
                // No object is set on failure, so callers can only test the code.
                feedBack.feedBack(rtn);
            }
        };
    }
}
