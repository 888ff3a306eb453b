/*
 * Fetches the full detail of one customer by posting the user's token and the customer id as a
 * form to /app/GetCustomerData. The reply is parsed into CustomerDetailModel and delivered through
 * the IFeedBack in a NetResult. On success the result has SUCCESS_CODE and the parsed model; on
 * failure it has ERROR_CODE and no object.
 */
package com.mivavel.network.request.customer;

import com.mivavel.model.customer.CustomerDetailModel;
import com.mivavel.network.CompleteObjectBlock;
import com.mivavel.network.HttpRequest;
import com.mivavel.network.HttpResponse;
import com.mivavel.network.IFeedBack;
import com.mivavel.network.NetResult;
import com.mivavel.util.AppUtils;

import cz.msebera.android.httpclient.Header;

import java.util.Map;

public class GetCustomerDataRequest extends HttpRequest {
    private IFeedBack feedBack;
    private String customerid;

    /**
     * The id is stored without any check and is only read when the form is built.
     */
    public GetCustomerDataRequest(String customerid, IFeedBack iFeedBack) {
        this.feedBack = iFeedBack;
        this.customerid = customerid;
    }


    @Override
    protected String toRequestURL() {
        return "/app/GetCustomerData";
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
                // On success the parsed CustomerDetailModel is attached to the result as a plain
                // Object, so callers must cast it back.
                NetResult netResult = new NetResult<>(NetResult.SUCCESS_CODE);
                netResult.setObject(model);
                feedBack.feedBack(netResult);
            }

            @Override
            public Class getParseClazz() {
                return CustomerDetailModel.class;
            }

            @Override
            public void error(int statusCode, Header[] headers, String responseMsg) {
                NetResult netResult = new NetResult<>(NetResult.ERROR_CODE);
                feedBack.feedBack(netResult);
            }
        };
    }
}
