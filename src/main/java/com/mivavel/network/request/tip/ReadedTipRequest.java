/*
 * Posts the current user's token to /user/ReadedTip as a form request and reports the outcome to
 * an IFeedBack. The response handler parses against BaseModel and turns each success into a
 * NetResult with SUCCESS_CODE and the received object. Each error becomes a NetResult with
 * ERROR_CODE only.
 */
package com.mivavel.network.request.tip;

import com.mivavel.model.BaseModel;
import com.mivavel.network.CompleteObjectBlock;
import com.mivavel.network.HttpRequest;
import com.mivavel.network.HttpResponse;
import com.mivavel.network.IFeedBack;
import com.mivavel.network.NetResult;
import com.mivavel.util.AppUtils;

import cz.msebera.android.httpclient.Header;

import java.util.Map;

public class ReadedTipRequest extends HttpRequest {

    /**
     * Receives one NetResult from whichever callback fires; it is never null-checked.
     */
    private IFeedBack feedBack;

    public ReadedTipRequest(IFeedBack feedBack){
        this.feedBack = feedBack;
    }

    @Override
    protected String toRequestURL() {
        return "/user/ReadedTip";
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
        // The token is the only field; no tip id is sent.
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
                NetResult feedBackModel = new NetResult(NetResult.SUCCESS_CODE);
                feedBackModel.setObject(object);
                feedBack.feedBack(feedBackModel);
            }

            @Override
            public Class getParseClazz() {
                // Only the plain BaseModel is requested as the parse type, so the success object
                // holds no tip-specific data.
                return BaseModel.class;
            }

            @Override
            public void error(int code, Header[] headers, String responseString) {
                // The status code, headers and body passed to error are dropped.
                NetResult feedBackModel = new NetResult(NetResult.ERROR_CODE);
                feedBack.feedBack(feedBackModel);
            }
        };
    }
}
