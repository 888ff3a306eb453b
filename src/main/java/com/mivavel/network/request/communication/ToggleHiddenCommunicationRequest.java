/*
 * Hides or shows one communication with a form POST that carries the user's token, the
 * communication ID and a 0/1 hide flag. The constructor stores those values, and
 * toHttpRequestParams converts the boolean when the parameters are built. The response is parsed
 * as a BaseModel and passed to the stored IFeedBack as either a success or an error NetResult.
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
 * 隐藏/显示联系请求
 */
public class ToggleHiddenCommunicationRequest extends HttpRequest {
    private IFeedBack feedBack;
    private String communicationId;
    /**
     * true means hide and false means show; the direction is sent to the server as 1 or 0.
     */
    private boolean hide;

    public ToggleHiddenCommunicationRequest(String communicationId,boolean hide,IFeedBack feedBack){
        this.feedBack = feedBack;
        this.communicationId = communicationId;
        this.hide = hide;
    }

    @Override
    protected String toRequestURL() {
        // The same endpoint handles both hiding and showing; only the hide parameter tells them
        // apart.
        return "/app/HideCommunication";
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
        params.put("communicationId", communicationId);
        // The boolean becomes an int and then a string, so true is sent as "1" and false as "0".
        params.put("hide", String.valueOf(hide?1:0));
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
                // Failure details are dropped; the callback receives only ERROR_CODE and no
                // object.
                NetResult result = new NetResult<BaseModel>(NetResult.ERROR_CODE);
                feedBack.feedBack(result);
            }
        };
    }
}
