/*
 * Fetches the user's tip list by posting the token as a form to /app/GetUserTipListForApp, then
 * reports through an IFeedBack. jsonResponseHandler supplies a CompleteObjectBlock with
 * TipListModel as its parse class. Its complete method wraps the received object in a SUCCESS_CODE
 * NetResult, and its error method sends a bare ERROR_CODE NetResult.
 */
package com.mivavel.network.request.tip;

import com.mivavel.model.tip.TipListModel;
import com.mivavel.network.CompleteObjectBlock;
import com.mivavel.network.HttpRequest;
import com.mivavel.network.HttpResponse;
import com.mivavel.network.IFeedBack;
import com.mivavel.network.NetResult;
import com.mivavel.util.AppUtils;

import cz.msebera.android.httpclient.Header;

import java.util.Map;

public class GetUserTipListForAppRequest extends HttpRequest {

    /**
     * Set once by the constructor and used by both callbacks; a null listener makes either
     * callback throw.
     */
    private IFeedBack feedBack;
    public GetUserTipListForAppRequest(IFeedBack feedBack){
        this.feedBack = feedBack;
    }

    @Override
    protected String toRequestURL() {
        return "/app/GetUserTipListForApp";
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
        // The token is read when the parameters are built, so a user must be available from
        // AppUtils.getUser() at that moment.
        params.put("token",AppUtils.getUser().getToken());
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
                // TipListModel is the parse class; complete passes on the object it receives
                // without inspecting it.
                return TipListModel.class;
            }

            @Override
            public void error(int code, Header[] headers, String responseString) {
                // Only the error status reaches the listener; the code and response text are
                // dropped.
                NetResult feedBackModel = new NetResult(NetResult.ERROR_CODE);
                feedBack.feedBack(feedBackModel);
            }
        };
    }
}
