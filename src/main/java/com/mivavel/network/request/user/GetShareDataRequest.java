/*
 * Requests share data from /app/GetSocialShareData with a POST form and reports the outcome to an
 * IFeedBack. The two constructors fill different fields, and toHttpRequestParams sends the token
 * plus only those optional fields that hold a usable value. The response is parsed as
 * ShareDataModel and wrapped in a NetResult by the CompleteObjectBlock callbacks.
 */
package com.mivavel.network.request.user;

import android.text.TextUtils;

import com.mivavel.model.ShareDataModel;
import com.mivavel.network.CompleteObjectBlock;
import com.mivavel.network.HttpRequest;
import com.mivavel.network.HttpResponse;
import com.mivavel.network.IFeedBack;
import com.mivavel.network.NetResult;
import com.mivavel.util.AppUtils;

import cz.msebera.android.httpclient.Header;

import java.util.Map;

public class GetShareDataRequest extends HttpRequest{

    private IFeedBack feedBack;
    private String id;
    private int type;
    private int lastdays;
    /**
     * Leaves lastdays at 0, so no lastdays field is sent for a request built this way.
     */
    public GetShareDataRequest(String id, int type,IFeedBack feedBack){
        this.feedBack = feedBack;
        this.id = id;
        this.type = type;
    }

    /**
     * Leaves id null, so no id field is sent for a request built this way.
     */
    public GetShareDataRequest(int type,int lastdays,IFeedBack feedBack){
        this.feedBack = feedBack;
        this.lastdays = lastdays;
        this.type = type;
    }

    @Override
    protected String toRequestURL() {
        return "/app/GetSocialShareData";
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
        // TextUtils.isEmpty is true for both null and "", so an id left unset by the second
        // constructor is skipped.
        if(!TextUtils.isEmpty(id)){
            params.put("id", id);
        }
        // A type of 0 or below is omitted entirely. For example, new GetShareDataRequest(3, 7, fb)
        // posts the token, type "3" and lastdays "7".
        if(type>0){
            params.put("type",String.valueOf(type));
        }
        // A lastdays of 0 or below is omitted, so GetShareDataRequest("abc", 0, fb) posts only the
        // token and id "abc".
        if(lastdays>0){
            params.put("lastdays",String.valueOf(lastdays));
        }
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
                // ShareDataModel is the parse class for either constructor's request.
                return ShareDataModel.class;
            }

            @Override
            public void error(int code, Header[] headers, String responseString) {
                // Only ERROR_CODE reaches the listener.
                NetResult feedBackModel = new NetResult(NetResult.ERROR_CODE);
                feedBack.feedBack(feedBackModel);
            }
        };
    }
}
