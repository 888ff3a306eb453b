/*
 * Asks the server for the companies linked to one customer by posting a form to
 * /app/GetCustomerCompanyList that holds the current user's token and the customer id. The reply
 * is parsed into CompanyListModel. On success or failure, the outcome is wrapped in a NetResult
 * and handed to the IFeedBack given at construction.
 */
package com.mivavel.network.request.company;

import com.mivavel.model.CompanyListModel;
import com.mivavel.network.CompleteObjectBlock;
import com.mivavel.network.HttpRequest;
import com.mivavel.network.HttpResponse;
import com.mivavel.network.IFeedBack;
import com.mivavel.network.NetResult;
import com.mivavel.util.AppUtils;

import cz.msebera.android.httpclient.Header;

import java.util.Map;

public class GetCustomerCompanyListRequest extends HttpRequest {
    private IFeedBack feedBack;
    private String userId;
    private String customerid;
    public GetCustomerCompanyListRequest(String userId, String customerid, IFeedBack iFeedBack) {
        this.feedBack = iFeedBack;
        this.userId = userId;
        this.customerid = customerid;
    }


    @Override
    protected String toRequestURL() {
        return "/app/GetCustomerCompanyList";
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
        // The token is read from AppUtils.getUser() while the parameters are being built, not in
        // the constructor, so it belongs to whoever is logged in at that moment.
        params.put("token", AppUtils.getUser().getToken());
        params.put("customerid" , customerid);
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
                return CompanyListModel.class;
            }

            @Override
            public void error(int statusCode, Header[] headers, String responseMsg) {
                // A failure carries only ERROR_CODE, because statusCode, headers and responseMsg
                // are dropped, so callers cannot tell one error from another.
                NetResult netResult = new NetResult<>(NetResult.ERROR_CODE);
                feedBack.feedBack(netResult);
            }
        };
    }
}
