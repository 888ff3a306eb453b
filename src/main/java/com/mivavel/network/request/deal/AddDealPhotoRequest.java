/*
 * Uploads one photo file for a deal and reports the outcome to the caller's IFeedBack. The
 * overridden hooks supply the endpoint, a POST of type FILE, no extra headers, and a parameter map
 * holding the current user's token, the File itself and the deal id. A reply is parsed as
 * PhotoFileModel and wrapped in a success NetResult, while any error yields an error NetResult
 * with no payload.
 */
package com.mivavel.network.request.deal;

import com.mivavel.model.PhotoFileModel;
import com.mivavel.network.CompleteObjectBlock;
import com.mivavel.network.HttpRequest;
import com.mivavel.network.HttpResponse;
import com.mivavel.network.IFeedBack;
import com.mivavel.network.NetResult;
import com.mivavel.util.AppUtils;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.Map;

public class AddDealPhotoRequest extends HttpRequest {


    private IFeedBack feedBack;
    private String dealid;
    private File file;

    public AddDealPhotoRequest(File file, String dealid, IFeedBack feedBack) {
        this.feedBack = feedBack;
        this.file = file;
        this.dealid = dealid;
    }

    @Override
    protected String toRequestURL() {
        return "/app/AddDealPhoto";
    }

    @Override
    protected String toHttpMethod() {
        return "POST";
    }

    @Override
    protected String toHttpType() {
        // FILE is paired here with a parameter map that holds a java.io.File value under
        // dealphoto, not only strings.
        return "FILE";
    }

    @Override
    protected void toHttpRequestParams(Map<String, Object> params) {
        // The token is read when the parameters are built, not in the constructor, so
        // AppUtils.getUser() must return a signed-in user at that point.
        params.put("token", AppUtils.getUser().getToken());
        params.put("dealphoto", file);
        params.put("dealid", dealid);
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
                return PhotoFileModel.class;
            }

            @Override
            public void error(int statusCode, Header[] headers, String responseString) {
                // The status code, headers and body are dropped, so the caller learns only that
                // the upload failed, not why.
                NetResult result = new NetResult(NetResult.ERROR_CODE);
                feedBack.feedBack(result);
            }
        };
    }

}
