/*
 * Posts a form to /app/GetTouchTypeList and returns the parsed TouchTypeListModel through the
 * IFeedBack in a NetResult, or a NetResult with ERROR_CODE on failure.
 */
package com.mivavel.network.request.customer;

import com.mivavel.model.TouchTypeListModel;
import com.mivavel.network.CompleteObjectBlock;
import com.mivavel.network.HttpRequest;
import com.mivavel.network.HttpResponse;
import com.mivavel.network.IFeedBack;
import com.mivavel.network.NetResult;

import cz.msebera.android.httpclient.Header;

import java.util.Map;

public class GetTouchTypeListRequest extends HttpRequest {
    private IFeedBack feedBack;

    public GetTouchTypeListRequest(IFeedBack iFeedBack) {
        this.feedBack = iFeedBack;
    }

    @Override
    protected String toRequestURL() {
        return "/app/GetTouchTypeList";
    }

    @Override
    protected String toHttpMethod() {
        return "POST";
    }

    @Override
    protected String toHttpType() {
        return "FORM";
    }

    /**
     * This override adds nothing to the form, not even the token that the sibling requests send.
     */
    @Override
    protected void toHttpRequestParams(Map<String, Object> params) {
    }

    @Override
    protected void toHttpRequestHeader(Map<String, String> header) {

    }

    @Override
    protected HttpResponse jsonResponseHandler() {
        return new CompleteObjectBlock() {
            @Override
            public void complete(Object model) {
                // The parsed TouchTypeListModel is attached as the result object, and the caller
                // casts it back.
                NetResult netResult = new NetResult<>(NetResult.SUCCESS_CODE);
                netResult.setObject(model);
                feedBack.feedBack(netResult);
            }

            @Override
            public Class getParseClazz() {
                return TouchTypeListModel.class;
            }

            @Override
            public void error(int statusCode, Header[] headers, String responseMsg) {
                // Errors drop statusCode, headers and responseMsg and report only ERROR_CODE.
                NetResult netResult = new NetResult<>(NetResult.ERROR_CODE);
                feedBack.feedBack(netResult);
            }
        };
    }
}
