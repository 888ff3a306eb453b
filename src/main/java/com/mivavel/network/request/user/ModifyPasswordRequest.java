/*
 * Submits a password change for a user id, authorised by an email code, as a form POST, and
 * reports the outcome through IFeedBack. The fields are fixed at construction; toHttpRequestParams
 * copies them into the form, and the response handler wraps success with the returned object,
 * expected as a LoginModel, or failure with ERROR_CODE.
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

public class ModifyPasswordRequest extends HttpRequest {

    private IFeedBack feedBack;

    private String userid;

    private String password;

    private String comfrim;

    private String emailcode;

    public ModifyPasswordRequest(String userid, String password, String comfrim, String emailcode, IFeedBack feedBack) {
        this.feedBack = feedBack;
        this.userid = userid;
        this.password = password;
        this.comfrim = comfrim;
        this.emailcode = emailcode;
    }

    @Override
    protected String toRequestURL() {
        return "/user/ModifyPassword";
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
        // Only userid, password and emailcode are put into the form; no session token is sent, so
        // this call does not depend on AppUtils holding a user.
        params.put("userid", userid);
        params.put("password", password);
        params.put("emailcode", emailcode);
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
                // Error details are discarded; the callback gets a NetResult with ERROR_CODE and
                // no object.
                NetResult netResult = new NetResult(NetResult.ERROR_CODE);
                feedBack.feedBack(netResult);
            }
        };
    }
}
