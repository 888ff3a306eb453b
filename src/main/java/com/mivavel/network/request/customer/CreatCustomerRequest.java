/*
 * Sends a customer record to the server as a POST form: the record is created when the model has
 * no customer id and updated otherwise. toRequestURL picks the endpoint from that id.
 * toHttpRequestParams copies the model's fields into the form and uses "0" for a missing customer
 * or company id. The reply is parsed as BaseModel and passed to the IFeedBack inside a NetResult,
 * with SUCCESS_CODE on success or ERROR_CODE on failure.
 */
package com.mivavel.network.request.customer;

import android.text.TextUtils;

import com.mivavel.model.BaseModel;
import com.mivavel.model.customer.CustomerModel;
import com.mivavel.network.CompleteObjectBlock;
import com.mivavel.network.HttpRequest;
import com.mivavel.network.HttpResponse;
import com.mivavel.network.IFeedBack;
import com.mivavel.network.NetResult;
import com.mivavel.util.AppUtils;

import cz.msebera.android.httpclient.Header;

import java.util.Map;

public class CreatCustomerRequest extends HttpRequest{

    private IFeedBack feedBack;
    private CustomerModel model;

    public CreatCustomerRequest(CustomerModel model, IFeedBack iFeedBack) {
        this.feedBack = iFeedBack;
        this.model = model;
    }

    @Override
    protected String toRequestURL() {
        // A customer without an id is new; otherwise it is updated
        return TextUtils.isEmpty(model.getCustomerID()) ? "/app/CreateCustomer" : "/app/UpdateCustomer";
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
        params.put("token", AppUtils.getUser().getToken());
        // With a null model, the form carries only the token.
        if (model != null) {
            params.put("birthday", model.getBirthday());
            params.put("email", model.getEmails());
            params.put("touchtypeid", model.getTouchTypeID());
            params.put("mobile", model.getMobiles());
            // A non-empty id means an update, and the existing id is sent as it is. A new customer
            // gets customerid "0", which goes with the create endpoint chosen in toRequestURL. For
            // example, a model with an empty id goes to /app/CreateCustomer with customerid=0 and
            // its name.
            if (!TextUtils.isEmpty(model.getCustomerID())){
                params.put("customerid", model.getCustomerID());
                params.put("customername", model.getCustomerName());
            }else{
                params.put("customername", model.getCustomerName());
                params.put("customerid", "0");
            }
            // The company follows the same rule: an empty company id is sent as "0", and the
            // company name is sent in both branches, so a new company travels as
            // companyname=<name>, companyid=0.
            if (!TextUtils.isEmpty(model.getCompanyID())) {
                params.put("companyid", model.getCompanyID());
                params.put("companyname", model.getCompanyName());
            } else {
                params.put("companyname", model.getCompanyName());
                params.put("companyid", "0");
            }

            params.put("qq", model.getQqNumber());
            params.put("weixin", model.getWeixinNumber());
            params.put("accountid",model.getAccountID());
        }
    }

    @Override
    protected void toHttpRequestHeader(Map<String, String> header) {

    }

    @Override
    protected HttpResponse jsonResponseHandler() {
        return new CompleteObjectBlock() {
            @Override
            public void complete(Object model) {
                NetResult netResult = new NetResult<>(NetResult.SUCCESS_CODE);
                netResult.setObject(model);
                feedBack.feedBack(netResult);
            }

            @Override
            public Class getParseClazz() {
                return BaseModel.class;
            }

            @Override
            public void error(int statusCode, Header[] headers, String responseMsg) {
                NetResult netResult = new NetResult<>(NetResult.ERROR_CODE);
                feedBack.feedBack(netResult);
            }
        };
    }
}
