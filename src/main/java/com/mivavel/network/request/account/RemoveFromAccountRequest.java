/*
 * Removes a target from an account. It posts the token, accountid and targetid as a form to
 * /app/RemoveFromAccount and reports back through the stored IFeedBack. The reply is parsed only
 * against BaseModel, so success gives a SUCCESS_CODE NetResult holding that object, and errors
 * give a bare ERROR_CODE NetResult.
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

public class RemoveFromAccountRequest extends HttpRequest{

    /**
     * Both branches of the response handler call this directly, so a null callback would throw
     * there.
     */
    private IFeedBack feedBack;

    private String accountid;
    private String targetid;

    /**
     * accountid and targetid share a type, so the compiler cannot catch swapped arguments.
     */
    public RemoveFromAccountRequest(String accountid, String targetid, IFeedBack feedBack) {
        this.feedBack = feedBack;
        this.accountid = accountid;
        this.targetid = targetid;
    }

    @Override
    protected String toRequestURL() {
        return "/app/RemoveFromAccount";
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
        // The token is read at the time the params are built, not when the request is created.
        params.put("token", AppUtils.getUser().getToken());
        params.put("accountid", accountid);
        params.put("targetid", targetid);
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
                // Only BaseModel is used as the parse class, so no request-specific fields are
                // modelled for this reply.
                return BaseModel.class;
            }

            @Override
            public void error(int statusCode, Header[] headers, String responseString) {
                // The HTTP failure details stop here; the callback gets only ERROR_CODE.
                NetResult netResult = new NetResult(NetResult.ERROR_CODE);
                feedBack.feedBack(netResult);
            }
        };
    }
}
