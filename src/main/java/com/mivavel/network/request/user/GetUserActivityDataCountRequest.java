/*
 * Sends a POST form request to /app/GetUserActivityDataCount and delivers the outcome to the
 * IFeedBack given at construction. jsonResponseHandler returns a CompleteObjectBlock with
 * UserActivityDataCountModel as its parse class. Its complete method wraps the received object in
 * a SUCCESS_CODE NetResult, and its error method sends an ERROR_CODE NetResult with no object.
 */
package com.mivavel.network.request.user;

import com.mivavel.model.user.UserActivityDataCountModel;
import com.mivavel.network.CompleteObjectBlock;
import com.mivavel.network.HttpRequest;
import com.mivavel.network.HttpResponse;
import com.mivavel.network.IFeedBack;
import com.mivavel.network.NetResult;
import com.mivavel.util.AppUtils;

import cz.msebera.android.httpclient.Header;

import java.util.Map;

/**
 * Fetches activity counts. The token and the userid given to the constructor are sent as form
 * fields.
 */
public class GetUserActivityDataCountRequest extends HttpRequest{

    /**
     * Called from both response callbacks; a null listener makes them throw NullPointerException.
     */
    private IFeedBack feedBack;
    /**
     * Identifies whose counts are asked for; it is set only in the constructor.
     */
    private String userid;

    public GetUserActivityDataCountRequest(String userid,IFeedBack feedBack){
        this.feedBack = feedBack;
        this.userid = userid;
    }

    @Override
    protected String toRequestURL() {
        return "/app/GetUserActivityDataCount";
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
        // The current user's token is read when the parameters are built.
        params.put("token", AppUtils.getUser().getToken());
        // No null or empty check is made, so the userid is put into the map as it was given.
        params.put("userid", userid);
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
                // Declares the model that CompleteObjectBlock should parse into; complete passes
                // on the object it receives without inspecting it.
                return UserActivityDataCountModel.class;
            }

            @Override
            public void error(int code, Header[] headers, String responseString) {
                // The code, headers and body are discarded, so every failure looks the same to the
                // caller.
                NetResult feedBackModel = new NetResult(NetResult.ERROR_CODE);
                feedBack.feedBack(feedBackModel);
            }
        };
    }
}
