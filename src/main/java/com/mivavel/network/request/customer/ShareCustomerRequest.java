/*
 * Sets the share state of one customer by posting the token, the customer id and a share value to
 * /app/ShareCustomer. The reply is parsed as BaseModel and returned through the IFeedBack as a
 * NetResult, with SUCCESS_CODE on success and ERROR_CODE on failure.
 */
package com.mivavel.network.request.customer;

import com.mivavel.model.BaseModel;
import com.mivavel.network.CompleteObjectBlock;
import com.mivavel.network.HttpRequest;
import com.mivavel.network.HttpResponse;
import com.mivavel.network.IFeedBack;
import com.mivavel.network.NetResult;
import com.mivavel.util.AppUtils;

import cz.msebera.android.httpclient.Header;

import java.util.Map;

public class ShareCustomerRequest extends HttpRequest {

    private IFeedBack feedBack;
    private String customerid;
    /**
     * Taken from the isshare argument. Any int is accepted and sent as its decimal string, so 1
     * becomes "1"; no range check is made here.
     */
    private int share;

    public ShareCustomerRequest( String customerid, int isshare, IFeedBack iFeedBack) {
        this.feedBack = iFeedBack;
        this.customerid = customerid;
        this.share = isshare;
    }


    @Override
    protected String toRequestURL() {
        return "/app/ShareCustomer";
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
        // The token is fetched from the logged-in user while the parameters are being built.
        params.put("token", AppUtils.getUser().getToken());
        params.put("customerid",customerid);
        params.put("share",String.valueOf(share));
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
                // The status code and message are discarded, so callers see only ERROR_CODE.
                NetResult netResult = new NetResult<>(NetResult.ERROR_CODE);
                feedBack.feedBack(netResult);
            }
        };
    }
}
