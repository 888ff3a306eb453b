/*
 * Posts a username as a form to /user/GetPasswordEmail and reports the outcome through an
 * IFeedBack. No token is sent, so the request works without a stored user. The returned
 * CompleteObjectBlock names LoginModel as its parse class. It sends a SUCCESS_CODE NetResult with
 * the received object, or an ERROR_CODE NetResult with nothing attached.
 */
package com.mivavel.network.request.user;

import com.mivavel.model.user.LoginModel;
import com.mivavel.network.CompleteObjectBlock;
import com.mivavel.network.HttpRequest;
import com.mivavel.network.HttpResponse;
import com.mivavel.network.IFeedBack;
import com.mivavel.network.NetResult;

import cz.msebera.android.httpclient.Header;

import java.util.Map;

public class GetPasswordEmailRequest extends HttpRequest {

    private IFeedBack feedBack;
    /**
     * The only value sent to the server; it is fixed at construction.
     */
    private String username;
    public GetPasswordEmailRequest(String username,IFeedBack feedBack){
        this.feedBack = feedBack;
        this.username = username;
    }

    @Override
    protected String toRequestURL() {
        return "/user/GetPasswordEmail";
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
        // The username goes in unchecked, so a null or empty value is posted as given.
        params.put("username",username);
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
                // LoginModel is the parse class, so the success object is of the login type, not a
                // dedicated model.
                return LoginModel.class;
            }

            @Override
            public void error(int code, Header[] headers, String responseString) {
                // The code, headers and response text are dropped before the listener is called.
                NetResult feedBackModel = new NetResult(NetResult.ERROR_CODE);
                feedBack.feedBack(feedBackModel);
            }
        };
    }
}
