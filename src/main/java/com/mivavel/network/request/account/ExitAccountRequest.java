/*
 * Posts an accountid and the current user's token as a form to /account/ExitAccount and delivers
 * the outcome to an IFeedBack as one NetResult. The stored accountid is read only in
 * toHttpRequestParams. The anonymous CompleteObjectBlock from jsonResponseHandler picks between
 * the success and error results.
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

public class ExitAccountRequest extends HttpRequest {
    private IFeedBack feedBack;
    private String accountid;

    /**
     * accountid is kept as given, with no null or format check.
     */
    public ExitAccountRequest(String accountid, IFeedBack feedBack) {
        this.feedBack = feedBack;
        this.accountid = accountid;
    }
    @Override
    protected String toRequestURL() {
        return "/account/ExitAccount";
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
        // The token is taken when the parameters are built rather than captured in the
        // constructor.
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
                // feedBack is used without a null check, so a null callback fails here.
                feedBack.feedBack(netResult);
            }

            @Override
            public Class getParseClazz() {
                return BaseModel.class;
            }

            @Override
            public void error(int statusCode, Header[] error, String data) {
                // Status code, headers and body are discarded.
                NetResult netResult = new NetResult(NetResult.ERROR_CODE);
                feedBack.feedBack(netResult);
            }
        };
    }
}
