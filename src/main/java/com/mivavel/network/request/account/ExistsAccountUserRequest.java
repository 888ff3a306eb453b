/*
 * Queries /account/ExistsAccountUser with a form POST holding only the current user's token and
 * passes the reply, tied to ExistsAccountUserModel, to an IFeedBack. The token is the sole input
 * sent.
 */
package com.mivavel.network.request.account;

import com.mivavel.model.account.ExistsAccountUserModel;
import com.mivavel.network.CompleteObjectBlock;
import com.mivavel.network.HttpRequest;
import com.mivavel.network.HttpResponse;
import com.mivavel.network.IFeedBack;
import com.mivavel.network.NetResult;
import com.mivavel.util.AppUtils;

import cz.msebera.android.httpclient.Header;

import java.util.Map;

public class ExistsAccountUserRequest extends HttpRequest {
    private IFeedBack feedBack;

    /**
     * The only constructor input is the callback; nothing about the user is captured here.
     */
    public ExistsAccountUserRequest(IFeedBack feedBack) {
        this.feedBack = feedBack;
    }

    @Override
    protected String toRequestURL() {
        return "/account/ExistsAccountUser";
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
        // The token is read when the form is built, so the token sent is that of whichever user
        // AppUtils holds at that moment.
        params.put("token", AppUtils.getUser().getToken());
    }

    @Override
    protected void toHttpRequestHeader(Map<String, String> header) {

    }

    @Override
    protected HttpResponse jsonResponseHandler() {
        return new CompleteObjectBlock() {
            @Override
            public void complete(Object data) {
                // The parsed reply travels as Object, so the receiver interprets it.
                NetResult<Object> netResult = new NetResult<>(NetResult.SUCCESS_CODE);
                netResult.setObject(data);
                feedBack.feedBack(netResult);
            }

            @Override
            public Class getParseClazz() {
                return ExistsAccountUserModel.class;
            }

            @Override
            public void error(int statusCode, Header[] error, String data) {
                // Failure carries no details beyond ERROR_CODE.
                NetResult netResult = new NetResult(NetResult.ERROR_CODE);
                feedBack.feedBack(netResult);
            }
        };
    }
}
