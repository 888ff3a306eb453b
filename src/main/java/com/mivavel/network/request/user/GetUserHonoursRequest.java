/*
 * Fetches honours by posting a form to /user/GetUserHonours and reports the outcome through an
 * IFeedBack. The request is built from the stored user's token. The returned CompleteObjectBlock
 * names HonourListModel as its parse class. It wraps the received object in a SUCCESS_CODE
 * NetResult, or sends a bare ERROR_CODE NetResult on failure.
 */
package com.mivavel.network.request.user;

import com.mivavel.model.user.HonourListModel;
import com.mivavel.network.CompleteObjectBlock;
import com.mivavel.network.HttpRequest;
import com.mivavel.network.HttpResponse;
import com.mivavel.network.IFeedBack;
import com.mivavel.network.NetResult;
import com.mivavel.util.AppUtils;

import cz.msebera.android.httpclient.Header;

import java.util.Map;

public class GetUserHonoursRequest extends HttpRequest{

    /**
     * The listener that receives exactly one NetResult from whichever callback fires.
     */
    private IFeedBack feedBack;
    private String userid;

    public GetUserHonoursRequest(String userid,IFeedBack feedBack){
        this.feedBack = feedBack;
        this.userid = userid;
    }

    @Override
    protected String toRequestURL() {
        return "/user/GetUserHonours";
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
        // The token is the sole parameter; it throws NullPointerException if AppUtils.getUser()
        // returns null.
        params.put("token", AppUtils.getUser().getToken());
    }

    @Override
    protected void toHttpRequestHeader(Map<String, String> header) {

    }

    @Override
    protected HttpResponse jsonResponseHandler() {
        return new CompleteObjectBlock() {
            @Override
            public void complete(Object object) {
                NetResult netResult = new NetResult(NetResult.SUCCESS_CODE);
                netResult.setObject(object);
                feedBack.feedBack(netResult);
            }

            @Override
            public Class getParseClazz() {
                // HonourListModel is the parse class; complete forwards the object it receives
                // without changing it.
                return HonourListModel.class;
            }

            @Override
            public void error(int code, Header[] headers, String responseString) {
                // Failure details are dropped; only ERROR_CODE is passed on.
                NetResult feedBackModel = new NetResult(NetResult.ERROR_CODE);
                feedBack.feedBack(feedBackModel);
            }
        };
    }
}
