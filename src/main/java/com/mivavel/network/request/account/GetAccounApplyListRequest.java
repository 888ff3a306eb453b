/*
 * Posts an accountid and the current user's token as a form to /app/GetAccounApplyList, naming
 * ApplyListModel as the reply model. The outcome returns through IFeedBack. Success carries the
 * parsed data, and an error carries only ERROR_CODE.
 */
package com.mivavel.network.request.account;

import com.mivavel.model.account.ApplyListModel;
import com.mivavel.network.CompleteObjectBlock;
import com.mivavel.network.HttpRequest;
import com.mivavel.network.HttpResponse;
import com.mivavel.network.IFeedBack;
import com.mivavel.network.NetResult;
import com.mivavel.util.AppUtils;

import cz.msebera.android.httpclient.Header;

import java.util.Map;

public class GetAccounApplyListRequest extends HttpRequest {
    private IFeedBack feedBack;
    /**
     * Stored at construction and read only when the form is built.
     */
    private String accountid;

    public GetAccounApplyListRequest(String accountid, IFeedBack feedBack) {
        this.feedBack = feedBack;
        this.accountid = accountid;
    }
    @Override
    protected String toRequestURL() {
        return "/app/GetAccounApplyList";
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
        // The token comes from AppUtils on each parameter build, so if toHttpRequestParams runs
        // again after the user changes, the new token is sent.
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
                // Data is wrapped without inspection.
                NetResult<Object> netResult = new NetResult<>(NetResult.SUCCESS_CODE);
                netResult.setObject(data);
                feedBack.feedBack(netResult);
            }

            @Override
            public Class getParseClazz() {
                // The receiver still gets data as Object, not typed as ApplyListModel.
                return ApplyListModel.class;
            }

            @Override
            public void error(int statusCode, Header[] error, String data) {
                // Status code and body are dropped.
                NetResult netResult = new NetResult(NetResult.ERROR_CODE);
                feedBack.feedBack(netResult);
            }
        };
    }
}
