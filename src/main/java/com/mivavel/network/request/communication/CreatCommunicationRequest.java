/*
 * Sends a communication record to the server as a form POST, choosing between creating a new one
 * and updating an existing one by whether the model already has a communication ID. The
 * constructor stores the model and the callback. toRequestURL and toHttpRequestParams each check
 * that same ID, so an empty ID goes to the create path without a communicationId field, and a
 * non-empty ID goes to the update path with one. The response handler parses the body as a
 * BaseModel and passes a success or error NetResult to the stored IFeedBack.
 */
package com.mivavel.network.request.communication;

import android.text.TextUtils;

import com.mivavel.model.BaseModel;
import com.mivavel.model.communiation.CommunicationModel;
import com.mivavel.network.CompleteObjectBlock;
import com.mivavel.network.HttpRequest;
import com.mivavel.network.HttpResponse;
import com.mivavel.network.IFeedBack;
import com.mivavel.network.NetResult;
import com.mivavel.util.AppUtils;

import cz.msebera.android.httpclient.Header;

import java.util.Map;

/**
 * 新建或编辑联系请求
 */
public class CreatCommunicationRequest extends HttpRequest {
    private IFeedBack feedBack;
    private String userid;
    private CommunicationModel model;

    public CreatCommunicationRequest(String userid, CommunicationModel model, IFeedBack feedBack){
        this.feedBack = feedBack;
        this.userid = userid;
        this.model = model;
    }

    @Override
    protected String toRequestURL() {
        // TextUtils.isEmpty treats null and "" alike, so a model whose ID is null or empty is sent
        // to the create endpoint.
        if(TextUtils.isEmpty(model.getCommunicationID())){
            return "/app/CreatCommunication";
        }else{
            return "/app/UpdateCommunication";
        }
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
        // The token is read from the current user when the parameters are built, not when the
        // request object is constructed.
        params.put("token", AppUtils.getUser().getToken());
        if(model!=null){
            // Without a customer ID the customer is identified only by name, and customerid is
            // sent as "0"; for example, an empty ID and the name "Li" give customername=Li and
            // customerid=0.
            if(TextUtils.isEmpty(model.getCustomerID())){
                params.put("customername", model.getCustomerName());
                params.put("customerid", "0");
            }else{
                params.put("customerid", model.getCustomerID());
                params.put("customername", model.getCustomerName());
            }

            // Company fields follow the same rule: an empty company ID is sent as "0" alongside
            // the company name.
            if(TextUtils.isEmpty(model.getCustomerCompanyID())){
                params.put("companyname", model.getCompanyName());
                params.put("companyid", "0");
            }else{
                params.put("companyname", model.getCompanyName());
                params.put("companyid", model.getCustomerCompanyID());
            }

            params.put("hours", model.getHours());
            params.put("feeling", model.getSelfFeeling());
            params.put("feelingoption", model.getSelfFeelingOption());
            params.put("description", model.getDescription());
            params.put("communicationTypeID", model.getCommunicationTypeID());
            params.put("customerTalkIds", model.getCustomerTalkIds());
            params.put("mytalkIds", model.getMytalkIds());

            // This uses the same emptiness check as toRequestURL, so the communicationId field is
            // present exactly when the update URL is chosen.
            if (!TextUtils.isEmpty(model.getCommunicationID())) {
                params.put("communicationId", model.getCommunicationID());
            }
        }
    }

    @Override
    protected void toHttpRequestHeader(Map<String, String> header) {

    }

    @Override
    protected HttpResponse jsonResponseHandler() {
        return new CompleteObjectBlock() {
            @Override
            public void complete(Object baseModel) {
                // The parsed object is attached unchanged; its runtime type is the class returned
                // by getParseClazz.
                NetResult result = new NetResult<BaseModel>(NetResult.SUCCESS_CODE);
                result.setObject(baseModel);
                feedBack.feedBack(result);
            }

            @Override
            public Class getParseClazz() {
                return BaseModel.class;
            }

            @Override
            public void error(int statusCode, Header[] headers, String responseString) {
                // The status code and body are not forwarded, so the callback sees only ERROR_CODE
                // with no object.
                NetResult result = new NetResult<BaseModel>(NetResult.ERROR_CODE);
                feedBack.feedBack(result);
            }
        };
    }
}
