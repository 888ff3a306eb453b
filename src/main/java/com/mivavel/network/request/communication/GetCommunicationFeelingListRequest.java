/*
 * Requests the list of feeling options with a form POST that has no parameters, not even the user
 * token. The handler parses the body as FeelingListModel and reports it, or an error result
 * without an object, to the IFeedBack passed to the constructor.
 */
package com.mivavel.network.request.communication;

import com.mivavel.model.communiation.FeelingListModel;
import com.mivavel.network.CompleteObjectBlock;
import com.mivavel.network.HttpRequest;
import com.mivavel.network.HttpResponse;
import com.mivavel.network.IFeedBack;
import com.mivavel.network.NetResult;

import cz.msebera.android.httpclient.Header;

import java.util.Map;

/*
* 感受选项列表
* */
public class GetCommunicationFeelingListRequest extends HttpRequest {
    private IFeedBack feedBack;

    public GetCommunicationFeelingListRequest (IFeedBack feedBack){
        this.feedBack = feedBack;
    }

    @Override
    protected String toRequestURL() {
        return "/app/GetCommunicationFeelingList";
    }

    @Override
    protected String toHttpMethod() {
        return "POST";
    }

    @Override
    protected String toHttpType() {
        return "FORM";
    }

    /**
     * This is left empty, so the form body has no fields and the call does not depend on a
     * logged-in user.
     */
    @Override
    protected void toHttpRequestParams(Map<String, Object> params) {

    }

    @Override
    protected void toHttpRequestHeader(Map<String, String> header) {

    }

    @Override
    protected HttpResponse jsonResponseHandler() {
        return new CompleteObjectBlock() {
            @Override
            public void complete(Object feelingListModel) {
                // The parsed object is attached unchanged; its type is the class returned by
                // getParseClazz below.
                NetResult result = new NetResult<FeelingListModel>(NetResult.SUCCESS_CODE);
                result.setObject(feelingListModel);
                feedBack.feedBack(result);
            }

            @Override
            public Class getParseClazz() {
                return FeelingListModel.class;
            }

            @Override
            public void error(int statusCode, Header[] headers, String responseString) {
                // Failure details are discarded; the callback receives only ERROR_CODE and no
                // object.
                NetResult result = new NetResult<FeelingListModel>(NetResult.ERROR_CODE);
                feedBack.feedBack(result);
            }
        };
    }
}
