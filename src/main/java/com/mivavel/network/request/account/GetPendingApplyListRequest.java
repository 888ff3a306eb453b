/*
 * Fetches the current user's applications that are still awaiting a result from
 * /account/GetPendingApplyList, sending the session token as the only form field. The response
 * handler turns success into a NetResult carrying the parsed PendingBaseModel. It turns failure
 * into an error-coded NetResult, and both are delivered to the stored callback.
 */
package com.mivavel.network.request.account;

import com.mivavel.model.account.PendingBaseModel;
import com.mivavel.network.CompleteObjectBlock;
import com.mivavel.network.HttpRequest;
import com.mivavel.network.HttpResponse;
import com.mivavel.network.IFeedBack;
import com.mivavel.network.NetResult;
import com.mivavel.util.AppUtils;

import cz.msebera.android.httpclient.Header;

import java.util.Map;

/**
 * 获取等待结果列表
 */
public class GetPendingApplyListRequest extends HttpRequest {

    /**
     * This field is named iFeedBack, unlike feedBack in the sibling requests, but it is used the
     * same way: each outcome sends it one NetResult.
     */
    private IFeedBack iFeedBack;

    public GetPendingApplyListRequest(IFeedBack iFeedBack){
        this.iFeedBack = iFeedBack;
    }

    @Override
    protected String toRequestURL() {
        return "/account/GetPendingApplyList";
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
        // The token is looked up when this hook runs, so a user must be signed in at that point.
        params.put("token", AppUtils.getUser().getToken());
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
                iFeedBack.feedBack(netResult);
            }

            @Override
            public Class getParseClazz() {
                return PendingBaseModel.class;
            }

            @Override
            public void error(int statusCode, Header[] headers, String responseString) {
                // On failure no object is attached and the server's status and body are discarded.
                NetResult netResult = new NetResult(NetResult.ERROR_CODE);
                iFeedBack.feedBack(netResult);
            }
        };
    }
}
