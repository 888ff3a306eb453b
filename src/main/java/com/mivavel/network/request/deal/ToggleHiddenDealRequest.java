/*
 * Sets or clears a deal's hidden flag on the server and reports the outcome to the caller's
 * IFeedBack. One POST endpoint handles both directions, and the boolean given to the constructor
 * decides which way it goes. The reply is parsed as BaseModel and wrapped in a success NetResult,
 * while any error yields an error NetResult with no payload.
 */
package com.mivavel.network.request.deal;

import com.mivavel.model.BaseModel;
import com.mivavel.network.CompleteObjectBlock;
import com.mivavel.network.HttpRequest;
import com.mivavel.network.HttpResponse;
import com.mivavel.network.IFeedBack;
import com.mivavel.network.NetResult;
import com.mivavel.util.AppUtils;

import cz.msebera.android.httpclient.Header;

import java.util.Map;

public class ToggleHiddenDealRequest extends HttpRequest {


    private IFeedBack feedBack;
    private String id;
    private boolean hide;

    public ToggleHiddenDealRequest(String id, boolean hide, IFeedBack feedBack) {
        this.feedBack = feedBack;
        this.id = id;
        this.hide = hide;
    }

    @Override
    protected String toRequestURL() {
        return "/app/HideDeals";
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
        // The id field goes out under the parameter name dealid.
        params.put("dealid", id);
        // The boolean becomes "1" for true and "0" for false, so the same endpoint both hides and
        // reveals; for example, hide=false sends "0".
        params.put("hide", String.valueOf(hide ? 1 : 0));
    }

    @Override
    protected void toHttpRequestHeader(Map<String, String> header) {
    }

    @Override
    protected HttpResponse jsonResponseHandler() {
        return new CompleteObjectBlock() {
            @Override
            public void complete(Object object) {
                NetResult result = new NetResult<>(NetResult.SUCCESS_CODE);
                result.setObject(object);
                feedBack.feedBack(result);
            }

            @Override
            public Class getParseClazz() {
                return BaseModel.class;
            }

            @Override
            public void error(int statusCode, Header[] headers, String responseString) {
                NetResult result = new NetResult(NetResult.ERROR_CODE);
                feedBack.feedBack(result);
            }
        };
    }

}
