/*
 * Loads the photo list of one deal and passes it to the caller's IFeedBack. The POST form carries
 * the current user's token and the deal id, with no extra headers. The reply is parsed as
 * PhotoFileListModel and wrapped in a success NetResult, while any error produces an error
 * NetResult with no payload. The response handler is built fresh on each call and reaches feedBack
 * through the enclosing instance.
 */
package com.mivavel.network.request.deal;

import com.mivavel.model.PhotoFileListModel;
import com.mivavel.network.CompleteObjectBlock;
import com.mivavel.network.HttpRequest;
import com.mivavel.network.HttpResponse;
import com.mivavel.network.IFeedBack;
import com.mivavel.network.NetResult;
import com.mivavel.util.AppUtils;

import cz.msebera.android.httpclient.Header;

import java.util.Map;

public class GetDealPhotoListRequest extends HttpRequest {


    private IFeedBack feedBack;
    private String dealid;

    public GetDealPhotoListRequest(String dealid, IFeedBack feedBack) {
        this.feedBack = feedBack;
        this.dealid = dealid;
    }

    @Override
    protected String toRequestURL() {
        return "/app/GetDealPhotoList";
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
        // AppUtils.getUser() is dereferenced directly, so a signed-in user must exist when the
        // parameters are built.
        params.put("token", AppUtils.getUser().getToken());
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
                return PhotoFileListModel.class;
            }

            @Override
            public void error(int statusCode, Header[] headers, String responseString) {
                NetResult result = new NetResult(NetResult.ERROR_CODE);
                feedBack.feedBack(result);
            }
        };
    }

}
