/*
 * Asks the server to delete one deal photo, identified by its file id, and passes the result to
 * the caller's IFeedBack. The POST form carries only the current user's token and fileid, with no
 * extra headers. A reply is parsed as BaseModel and wrapped in a success NetResult, and any error
 * produces an error NetResult with no payload, discarding the status code and body.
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

public class DeleteDealPhotoRequest extends HttpRequest {


    private IFeedBack feedBack;
    private String fileid;

    public DeleteDealPhotoRequest(String fileid, IFeedBack feedBack) {
        this.feedBack = feedBack;
        this.fileid = fileid;
    }

    @Override
    protected String toRequestURL() {
        return "/app/DeleteDealPhoto";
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
        // fileid is put as given, with no check for null or empty here.
        params.put("fileid", fileid);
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
                // feedBack is called without a null check, so the constructor must receive a
                // non-null IFeedBack.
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
