/*
 * Posts the current user's token as a form to /user/ReadedRemind and reports the outcome to an
 * IFeedBack. jsonResponseHandler returns a CompleteObjectBlock that parses against BaseModel. It
 * turns a success into a NetResult holding SUCCESS_CODE and the received object, and an error into
 * one holding ERROR_CODE alone.
 */
package com.mivavel.network.request.remind;

import com.mivavel.model.BaseModel;
import com.mivavel.network.CompleteObjectBlock;
import com.mivavel.network.HttpRequest;
import com.mivavel.network.HttpResponse;
import com.mivavel.network.IFeedBack;
import com.mivavel.network.NetResult;
import com.mivavel.util.AppUtils;

import cz.msebera.android.httpclient.Header;

import java.util.Map;

public class ReadedRemindRequest extends HttpRequest {

    /**
     * Set once in the constructor and called from both callbacks, so it must be non-null before
     * any response arrives.
     */
    private IFeedBack feedBack;

    public ReadedRemindRequest(IFeedBack feedBack){
        this.feedBack = feedBack;
    }

    @Override
    protected String toRequestURL() {
        return "/user/ReadedRemind";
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
        // No remind id is sent; the token is the only field.
        params.put("token", AppUtils.getUser().getToken());
    }

    @Override
    protected void toHttpRequestHeader(Map<String, String> header) {

    }

    @Override
    protected HttpResponse jsonResponseHandler() {
        return new CompleteObjectBlock() {
            @Override
            public void complete(Object object) {
                NetResult feedBackModel = new NetResult(NetResult.SUCCESS_CODE);
                feedBackModel.setObject(object);
                feedBack.feedBack(feedBackModel);
            }

            @Override
            public Class getParseClazz() {
                // The parse class is the plain BaseModel rather than a list model, so callers
                // should not expect list data in the success object.
                return BaseModel.class;
            }

            @Override
            public void error(int code, Header[] headers, String responseString) {
                // Only ERROR_CODE is passed on; the code, headers and response text given to error
                // are discarded.
                NetResult feedBackModel = new NetResult(NetResult.ERROR_CODE);
                feedBack.feedBack(feedBackModel);
            }
        };
    }
}
