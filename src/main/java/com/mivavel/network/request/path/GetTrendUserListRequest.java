/*
 * Requests the trend user list from the site endpoint as a FORM POST carrying only the token, and
 * reports back through the IFeedBack given in the constructor. Success wraps the reply parsed as
 * SiteListModel in a NetResult with SUCCESS_CODE; failure sends a NetResult with ERROR_CODE and no
 * object.
 */
package com.mivavel.network.request.path;

import com.mivavel.model.path.SiteListModel;
import com.mivavel.network.CompleteObjectBlock;
import com.mivavel.network.HttpRequest;
import com.mivavel.network.HttpResponse;
import com.mivavel.network.IFeedBack;
import com.mivavel.network.NetResult;
import com.mivavel.util.AppUtils;

import cz.msebera.android.httpclient.Header;

import java.util.Map;

public class GetTrendUserListRequest extends HttpRequest{
    private IFeedBack feedBack;

    public GetTrendUserListRequest(IFeedBack feedBack){
        this.feedBack = feedBack;
    }

    @Override
    protected String toRequestURL() {
        return "/site/GetTrendUserList";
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
    protected void toHttpRequestParams(Map<String, Object> map) {
        // The token comes from the user AppUtils holds when parameters are built.
        map.put("token", AppUtils.getUser().getToken());
    }

    @Override
    protected void toHttpRequestHeader(Map<String, String> map) {

    }

    @Override
    protected HttpResponse jsonResponseHandler() {
        return new CompleteObjectBlock() {
            @Override
            public void complete(Object result) {
                NetResult rtn = new NetResult(NetResult.SUCCESS_CODE);
                rtn.setObject(result);
                feedBack.feedBack(rtn);
            }

            @Override
            public Class getParseClazz() {
                // Callers receive a SiteListModel as the NetResult object on success and must cast
                // to it.
                return SiteListModel.class;
            }

            @Override
            public void error(int statusCode, Header[] headers, String responseString) {
                NetResult rtn = new NetResult(NetResult.ERROR_CODE);
                // Status code and response body are discarded on failure.
                feedBack.feedBack(rtn);
            }
        };
    }
}
