/*
 * Sets the sharing state of one communication with a form POST that carries the user's token, the
 * communication ID and a numeric share value. The constructor stores those values, and
 * toHttpRequestParams reads them when the parameters are built. The response is parsed as a
 * BaseModel and reported to the stored IFeedBack as either a success or an error NetResult.
 */
package com.mivavel.network.request.communication;

import com.mivavel.model.BaseModel;
import com.mivavel.network.CompleteObjectBlock;
import com.mivavel.network.HttpRequest;
import com.mivavel.network.HttpResponse;
import com.mivavel.network.IFeedBack;
import com.mivavel.network.NetResult;
import com.mivavel.util.AppUtils;

import cz.msebera.android.httpclient.Header;

import java.util.Map;

/**
 * 共享联系请求
 */
public class ShareCommunicationRequest extends HttpRequest {
    private IFeedBack feedBack;
    private String communicationid;
    /**
     * This int is passed through as given; this class does not restrict it to any range.
     */
    private int share;

    public ShareCommunicationRequest(String communicationid,int share, IFeedBack feedBack){
        this.feedBack = feedBack;
        this.communicationid=communicationid;
        this.share=share;
    }

    @Override
    protected String toRequestURL() {
        return "/app/ShareCommunication";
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
        // The token is read from the current user when the parameters are built, not when the
        // request is constructed.
        params.put("token", AppUtils.getUser().getToken());
        params.put("communicationid", communicationid);
        // The int is sent as its decimal string, so a share value of 1 becomes "1".
        params.put("share", String.valueOf(share));
    }

    @Override
    protected void toHttpRequestHeader(Map<String, String> header) {

    }

    @Override
    protected HttpResponse jsonResponseHandler() {
        return new CompleteObjectBlock() {
            @Override
            public void complete(Object baseModel) {
                // The object is parsed as a BaseModel and returned with code 200.
                NetResult result = new NetResult<BaseModel>(NetResult.SUCCESS_CODE);
                result.setObject(baseModel);
                feedBack.feedBack(result);
            }

            @Override
            public Class getParseClazz() {
                return BaseModel.class;
            }

            @Override
            public void error(int statusCode, Header[] headers, String responseString) {
                // The status code and response body are not forwarded; the caller learns only that
                // the request failed.
                NetResult result = new NetResult<BaseModel>(NetResult.ERROR_CODE);
                feedBack.feedBack(result);
            }
        };
    }
}
