/*
 * Requests the list of the user's own viewpoint labels with a form POST that has no parameters,
 * not even the user token. The handler parses the body as LabelListMyTalkModel and reports it in a
 * success result, or reports an error result without an object, to the IFeedBack stored by the
 * constructor.
 */
package com.mivavel.network.request.communication;

import com.mivavel.model.LabelListMyTalkModel;
import com.mivavel.network.CompleteObjectBlock;
import com.mivavel.network.HttpRequest;
import com.mivavel.network.HttpResponse;
import com.mivavel.network.IFeedBack;
import com.mivavel.network.NetResult;

import cz.msebera.android.httpclient.Header;

import java.util.Map;

/*
* 自己观点标签列表
* */
public class GetLabelListMyTalkRequest extends HttpRequest {
    private IFeedBack feedBack;
    public GetLabelListMyTalkRequest(IFeedBack feedBack){
        this.feedBack = feedBack;
    }

    @Override
    protected String toRequestURL() {
        return "/app/GetLabelListMyTalk";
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
        return new CompleteObjectBlock(){

            @Override
            public void complete(Object object) {
                // The parsed object is attached unchanged; its type is the class returned by
                // getParseClazz.
                NetResult result = new NetResult<LabelListMyTalkModel>(NetResult.SUCCESS_CODE);
                result.setObject(object);
                feedBack.feedBack(result);
            }

            @Override
            public Class getParseClazz() {
                return LabelListMyTalkModel.class;
            }

            @Override
            public void error(int statusCode, Header[] headers, String responseString) {
                // Failure details are dropped; the callback receives only ERROR_CODE and no
                // object.
                NetResult result = new NetResult<LabelListMyTalkModel>(NetResult.ERROR_CODE);
                feedBack.feedBack(result);
            }
        };
    }
}
