/*
 * Uploads address-book data by posting a form to /app/ImportAddressBook that holds the user's
 * token and a single data string. The reply is parsed as BaseModel and passed to the callback
 * inside a NetResult, with SUCCESS_CODE on success and ERROR_CODE on failure.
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

public class ImportAddressBookRequest extends HttpRequest {
    /**
     * The whole payload travels as one form value. This class neither builds nor checks its
     * format, so the caller must encode it as the server expects.
     */
    private String data;
    private IFeedBack iFeedBack;

    public ImportAddressBookRequest(String data, IFeedBack iFeedBack) {
        this.data = data;
        this.iFeedBack = iFeedBack;
    }

    @Override
    protected String toRequestURL() {
        return "/app/ImportAddressBook";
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
        params.put("data",data);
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
                iFeedBack.feedBack(netResult);
            }

            @Override
            public Class getParseClazz() {
                return BaseModel.class;
            }

            @Override
            public void error(int statusCode, Header[] headers, String responseMsg) {
                // On failure the caller gets only ERROR_CODE, with no message or status.
                NetResult netResult = new NetResult<>(NetResult.ERROR_CODE);
                iFeedBack.feedBack(netResult);
            }
        };
    }
}
