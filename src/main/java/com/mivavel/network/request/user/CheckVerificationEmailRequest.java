/*
 * Posts a user id and an email code to /user/CheckVerificationEmail as a form and passes the
 * outcome to an IFeedBack. No token is read, so this request does not depend on AppUtils.getUser()
 * and can run before a user is stored. The returned CompleteObjectBlock names LoginModel as its
 * parse class and wraps success or error in a NetResult.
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

public class CheckVerificationEmailRequest extends HttpRequest {

    private IFeedBack feedBack;
    /**
     * Sent under the key "userid" exactly as given to the constructor.
     */
    private String userid;
    /**
     * Sent under the key "emailcode" exactly as given to the constructor.
     */
    private String emailcode;

    public CheckVerificationEmailRequest(String userid,String emailcode,IFeedBack feedBack){
        this.feedBack = feedBack;
        this.userid = userid;
        this.emailcode = emailcode;
    }

    @Override
    protected String toRequestURL() {
        return "/user/CheckVerificationEmail";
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
        // Neither value is checked, so a null or empty id or code is put into the map as it is.
        params.put("userid",userid);
        params.put("emailcode",emailcode);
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
                // The parse class is LoginModel, so a successful check yields a login-type object
                // for the caller.
                return LoginModel.class;
            }

            @Override
            public void error(int code, Header[] headers, String responseString) {
                // The listener receives only ERROR_CODE, whatever the server returned.
                NetResult feedBackModel = new NetResult(NetResult.ERROR_CODE);
                feedBack.feedBack(feedBackModel);
            }
        };
    }
}
