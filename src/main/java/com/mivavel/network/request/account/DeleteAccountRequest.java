/*
 * Posts an accountid and the current user's token as a form to /account/DeleteAccount. The
 * response handler turns success into a SUCCESS_CODE NetResult carrying the parsed data. Any
 * failure becomes a bare ERROR_CODE NetResult, and both go to the stored IFeedBack.
 */
package com.mivavel.network.request.account;

import com.mivavel.model.BaseModel;
import com.mivavel.network.CompleteObjectBlock;
import com.mivavel.network.HttpRequest;
import com.mivavel.network.HttpResponse;
import com.mivavel.network.IFeedBack;
import com.mivavel.network.NetResult;
import com.mivavel.util.AppUtils;

import cz.msebera.android.httpclient.Header;

import java.util.Map;

public class DeleteAccountRequest extends HttpRequest {
    private IFeedBack feedBack;
    private String accountid;

    /**
     * No check is made on accountid; whatever is passed is what gets sent.
     */
    public DeleteAccountRequest(String accountid, IFeedBack feedBack) {
        this.feedBack = feedBack;
        this.accountid = accountid;
    }
    @Override
    protected String toRequestURL() {
        return "/account/DeleteAccount";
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
        // The token lookup happens when the parameters are built, so a missing user surfaces as
        // NullPointerException here.
        params.put("token", AppUtils.getUser().getToken());
        params.put("accountid", accountid);
    }

    @Override
    protected void toHttpRequestHeader(Map<String, String> header) {

    }

    @Override
    protected HttpResponse jsonResponseHandler() {
        return new CompleteObjectBlock() {
            @Override
            public void complete(Object data) {
                NetResult<Object> netResult = new NetResult<>(NetResult.SUCCESS_CODE);
                netResult.setObject(data);
                feedBack.feedBack(netResult);
            }

            @Override
            public Class getParseClazz() {
                // The reply is tied to BaseModel rather than an account-specific model.
                return BaseModel.class;
            }

            @Override
            public void error(int statusCode, Header[] error, String data) {
                // Error status and body are not forwarded.
                NetResult netResult = new NetResult(NetResult.ERROR_CODE);
                feedBack.feedBack(netResult);
            }
        };
    }
}
