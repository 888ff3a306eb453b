/*
 * Fetches the details of one communication with a form POST that carries the current user's token
 * and the given communication ID. The response handler parses the body as CommuniationDetailModel.
 * It then either wraps that object in a success NetResult or reports an error NetResult without an
 * object, and in both cases passes the result to the IFeedBack supplied at construction.
 */
package com.mivavel.network.request.communication;

import com.mivavel.model.communiation.CommuniationDetailModel;
import com.mivavel.network.CompleteObjectBlock;
import com.mivavel.network.HttpRequest;
import com.mivavel.network.HttpResponse;
import com.mivavel.network.IFeedBack;
import com.mivavel.network.NetResult;
import com.mivavel.util.AppUtils;

import cz.msebera.android.httpclient.Header;

import java.util.Map;

/**
 * 获取联系详情请求
 */
public class GetCommunicationDetailRequest extends HttpRequest {
    private IFeedBack feedBack;
    private String communicationId;

    public GetCommunicationDetailRequest(String communicationId,IFeedBack feedBack){
        this.feedBack = feedBack;
        this.communicationId=communicationId;
    }

    @Override
    protected String toRequestURL() {
        return "/app/GetCommunicationData";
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
        // The token is taken from AppUtils.getUser() at the moment the parameters are built.
        params.put("token", AppUtils.getUser().getToken());
        // The ID is sent exactly as given; null or empty values are not checked here.
        params.put("communicationId", communicationId);
    }

    @Override
    protected void toHttpRequestHeader(Map<String, String> header) {

    }

    @Override
    protected HttpResponse jsonResponseHandler() {
        return new CompleteObjectBlock() {
            @Override
            public void complete(Object communiationDetailModel) {
                // On success, the object parsed as CommuniationDetailModel is handed to the
                // callback inside a SUCCESS_CODE result.
                NetResult result = new NetResult<CommuniationDetailModel>(NetResult.SUCCESS_CODE);
                result.setObject(communiationDetailModel);
                feedBack.feedBack(result);
            }

            @Override
            public Class getParseClazz() {
                return CommuniationDetailModel.class;
            }

            @Override
            public void error(int statusCode, Header[] headers, String responseString) {
                // The status code, headers and response body are dropped; the caller learns only
                // that the request failed.
                NetResult result = new NetResult<CommuniationDetailModel>(NetResult.ERROR_CODE);
                feedBack.feedBack(result);
            }
        };
    }
}
