/*
 * Fetches the current user's index photos with a FORM POST whose only parameter is the token, and
 * hands the result to the IFeedBack passed in. The handler asks for the reply to be parsed as
 * PhotoFileListModel and wraps it in a NetResult with SUCCESS_CODE, or sends a bare NetResult with
 * ERROR_CODE on failure.
 */
package com.mivavel.network.request.index;

import com.mivavel.model.PhotoFileListModel;
import com.mivavel.network.CompleteObjectBlock;
import com.mivavel.network.HttpRequest;
import com.mivavel.network.HttpResponse;
import com.mivavel.network.IFeedBack;
import com.mivavel.network.NetResult;
import com.mivavel.util.AppUtils;

import cz.msebera.android.httpclient.Header;

import java.util.Map;

public class GetIndexPhotosRequest extends HttpRequest {
    private IFeedBack feedBack;

    public GetIndexPhotosRequest(IFeedBack feedBack) {
        this.feedBack = feedBack;
    }

    @Override
    protected String toRequestURL() {
        return "/user/GetIndexPhotos";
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
        // The token is looked up when parameters are built, so it reflects whichever user AppUtils
        // holds at that moment.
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
                return PhotoFileListModel.class;
            }

            @Override
            public void error(int statusCode, Header[] headers, String responseString) {
                // Failure details are not passed on; the NetResult has no object set.
                NetResult rtn = new NetResult(NetResult.ERROR_CODE);
                feedBack.feedBack(rtn);
            }
        };
    }
}
