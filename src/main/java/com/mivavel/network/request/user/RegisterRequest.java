/*
 * Creates an account by posting a user name and password as form fields to the register endpoint,
 * then passes the outcome to IFeedBack. Its request and handler match LoginRequest except for the
 * path: success forwards the response object, expected as a LoginModel, and failure sends only
 * ERROR_CODE.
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

public class RegisterRequest extends HttpRequest {

    private IFeedBack feedBack;

    private String userName;

    private String userPwd;

    public RegisterRequest(String userName, String userPwd, IFeedBack feedBack) {
        this.feedBack = feedBack;
        this.userName = userName;
        this.userPwd = userPwd;
    }

    @Override
    protected String toRequestURL() {
        return "/user/register";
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
        // No token is sent and AppUtils is not read, so this works without a current user; values
        // go out exactly as given, with no local validation.
        params.put("username", userName);
        params.put("password", userPwd);
    }

    @Override
    protected void toHttpRequestHeader(Map<String, String> header) {

    }

    @Override
    protected HttpResponse jsonResponseHandler() {
        return new CompleteObjectBlock() {
            @Override
            public void complete(Object object) {
                NetResult netResult = new NetResult(NetResult.SUCCESS_CODE);
                netResult.setObject(object);
                feedBack.feedBack(netResult);
            }

            @Override
            public Class getParseClazz() {
                return LoginModel.class;
            }

            @Override
            public void error(int statusCode, Header[] headers, String responseString) {
                // statusCode and responseString are not forwarded, so the callback cannot report
                // why registration failed.
                NetResult netResult = new NetResult(NetResult.ERROR_CODE);
                feedBack.feedBack(netResult);
            }
        };
    }
}
