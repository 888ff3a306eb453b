/*
 * Fetches the detail record of one deal by its id and passes it to the caller's IFeedBack. The
 * POST form carries the current user's token and dealid, with no extra headers. A reply is parsed
 * as DealDetailModel and wrapped in a success NetResult, and any error becomes an error NetResult
 * with no payload, discarding the status code and body.
 */
package com.mivavel.network.request.deal;

import com.mivavel.model.deal.DealDetailModel;
import com.mivavel.network.CompleteObjectBlock;
import com.mivavel.network.HttpRequest;
import com.mivavel.network.HttpResponse;
import com.mivavel.network.IFeedBack;
import com.mivavel.network.NetResult;
import com.mivavel.util.AppUtils;

import cz.msebera.android.httpclient.Header;

import java.util.Map;

public class GetDealsDataRequest extends HttpRequest {


    private IFeedBack feedBack;
    private String dealid;

    public GetDealsDataRequest(String dealid, IFeedBack feedBack) {
        this.feedBack = feedBack;
        this.dealid = dealid;
    }

    @Override
    protected String toRequestURL() {
        return "/app/GetDealsData";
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
        // dealid is sent as given, with no check for null or empty, so the caller must supply a
        // valid id.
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
                return DealDetailModel.class;
            }

            @Override
            public void error(int statusCode, Header[] headers, String responseString) {
                NetResult result = new NetResult(NetResult.ERROR_CODE);
                feedBack.feedBack(result);
            }
        };
    }

}
