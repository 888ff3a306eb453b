/*
 * Registers this device's push channel for the current user by posting the session token together
 * with the channel id and device type from the PushInfo held by AppUtils. The handler forwards a
 * success object, expected as a BaseModel, or a bare ERROR_CODE result to the IFeedBack callback.
 */
package com.mivavel.network.request.user;

import com.mivavel.model.BaseModel;
import com.mivavel.model.PushInfo;
import com.mivavel.network.CompleteObjectBlock;
import com.mivavel.network.HttpRequest;
import com.mivavel.network.HttpResponse;
import com.mivavel.network.IFeedBack;
import com.mivavel.network.NetResult;
import com.mivavel.util.AppUtils;

import cz.msebera.android.httpclient.Header;

import java.util.Map;

public class PostBaiduTokenRequest extends HttpRequest {

    private IFeedBack feedBack;

    /**
     * Takes no data of its own: everything sent is read from AppUtils when the params are built.
     */
    public PostBaiduTokenRequest(IFeedBack feedBack) {
        this.feedBack = feedBack;
    }

    @Override
    protected String toRequestURL() {
        return "/user/PostBaiduToken";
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
        params.put("token", AppUtils.getUser().getToken());
        // getPushInfo is used without a null check, so push info must have been stored before this
        // request is sent, or building the params throws.
        PushInfo pushInfo = AppUtils.getPushInfo();
        params.put("channelid", pushInfo.getChannelid());
        params.put("devicetype", pushInfo.getDevicetype());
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
                return BaseModel.class;
            }

            @Override
            public void error(int statusCode, Header[] headers, String responseString) {
                // Failure detail is dropped; only ERROR_CODE reaches the callback.
                NetResult netResult = new NetResult(NetResult.ERROR_CODE);
                feedBack.feedBack(netResult);
            }
        };
    }
}
