/*
 * Requests the list of contact (touch) types with a form POST that has no parameters, not even the
 * user token. The handler parses the body as TouchTypeListModel and passes it in a success result,
 * or passes an error result without an object, to the IFeedBack given to the constructor.
 */
package com.mivavel.network.request.communication;

import com.mivavel.model.TouchTypeListModel;
import com.mivavel.network.CompleteObjectBlock;
import com.mivavel.network.HttpRequest;
import com.mivavel.network.HttpResponse;
import com.mivavel.network.IFeedBack;
import com.mivavel.network.NetResult;

import cz.msebera.android.httpclient.Header;

import java.util.Map;

/*
* 沟通方式列表
* */
public class GetCommunicationTouchTypeListRequest extends HttpRequest {
    private IFeedBack feedBack;

    public GetCommunicationTouchTypeListRequest(IFeedBack feedBack){
        this.feedBack = feedBack;
    }

    @Override
    protected String toRequestURL() {
        return "/app/GetCommunicationTouchTypeList";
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
            public void complete(Object touchTypeListModel) {
                // The parsed object is attached unchanged; its type is the class returned by
                // getParseClazz.
                NetResult result = new NetResult<TouchTypeListModel>(NetResult.SUCCESS_CODE);
                result.setObject(touchTypeListModel);
                feedBack.feedBack(result);
            }

            @Override
            public Class getParseClazz() {
                return TouchTypeListModel.class;
            }

            @Override
            public void error(int statusCode, Header[] headers, String responseString) {
                // Failure details are dropped; the callback receives only ERROR_CODE and no
                // object.
                NetResult result = new NetResult<TouchTypeListModel>(NetResult.ERROR_CODE);
                feedBack.feedBack(result);
            }
        };
    }
}
