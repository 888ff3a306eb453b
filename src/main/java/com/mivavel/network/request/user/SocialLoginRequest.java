/*
 * Posts a nickname, profile image, uid, about-me text and source as form fields to the SocialLogin
 * endpoint, and reports the outcome through IFeedBack. No token or password is sent; the values
 * come only from the constructor. The handler forwards a success object, expected as a LoginModel
 * like the password login, or a bare ERROR_CODE result.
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

public class SocialLoginRequest extends HttpRequest {

    private IFeedBack feedBack;

    private String nickname;

    private String profileimage;

    private String uid;

    private String aboutme;

    private String source;

    /**
     * All five strings are stored unchecked and copied into the form as given.
     */
    public SocialLoginRequest(String nickname, String profileimage, String uid, String aboutme, String source, IFeedBack feedBack) {
        this.feedBack = feedBack;
        this.nickname = nickname;
        this.profileimage = profileimage;
        this.uid = uid;
        this.aboutme = aboutme;
        this.source = source;

    }

    @Override
    protected String toRequestURL() {
        return "/user/SocialLogin";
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
        // Form keys equal the field names; keep them aligned with the server's SocialLogin
        // parameters when adding or renaming fields.
        params.put("nickname", nickname);
        params.put("profileimage", profileimage);
        params.put("uid", uid);
        params.put("aboutme", aboutme);
        params.put("source", source);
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
                // Error details are dropped, so the caller sees only ERROR_CODE.
                NetResult netResult = new NetResult(NetResult.ERROR_CODE);
                feedBack.feedBack(netResult);
            }
        };
    }
}
