/*
 * Fetches the current user's quotation content list with a FORM POST carrying only the token, and
 * passes the outcome to the IFeedBack given in the constructor. Success wraps the reply parsed as
 * ContentList in a NetResult with SUCCESS_CODE; failure sends a NetResult with ERROR_CODE and no
 * object.
 */
package com.mivavel.network.request.quotation;

import com.mivavel.model.quotation.ContentList;
import com.mivavel.network.CompleteObjectBlock;
import com.mivavel.network.HttpRequest;
import com.mivavel.network.HttpResponse;
import com.mivavel.network.IFeedBack;
import com.mivavel.network.NetResult;
import com.mivavel.util.AppUtils;

import cz.msebera.android.httpclient.Header;

import java.util.Map;

public class GetQuotationUserContentListRequest extends HttpRequest{
    private IFeedBack feedBack;

    public GetQuotationUserContentListRequest(IFeedBack feedBack){
        this.feedBack = feedBack;
    }

    @Override
    protected String toRequestURL() {
        return "/app/GetQuotationUserContentList";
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
        // The token is taken from the user AppUtils holds when parameters are built, not when the
        // request is constructed.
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
                // Callers receive a ContentList as the NetResult object on success and must cast
                // to it.
                return ContentList.class;
            }

            @Override
            public void error(int statusCode, Header[] headers, String responseString) {
                NetResult rtn = new NetResult(NetResult.ERROR_CODE);
                // Status code, headers and body are discarded, so only the error code reaches the
                // caller.
                feedBack.feedBack(rtn);
            }
        };
    }
}
