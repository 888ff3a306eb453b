/*
 * Asks the server for the current user's remind list and passes the outcome to a callback. The
 * overrides describe a POST form request to /app/GetRemindListForApp that carries only the user's
 * token. jsonResponseHandler builds an anonymous CompleteObjectBlock whose complete and error
 * methods each wrap the outcome in a NetResult and hand it to the IFeedBack given to the
 * constructor.
 */
package com.mivavel.network.request.remind;

import com.mivavel.model.remind.RemindListModel;
import com.mivavel.network.CompleteObjectBlock;
import com.mivavel.network.HttpRequest;
import com.mivavel.network.HttpResponse;
import com.mivavel.network.IFeedBack;
import com.mivavel.network.NetResult;
import com.mivavel.util.AppUtils;

import cz.msebera.android.httpclient.Header;

import java.util.Map;

public class GetRemindListForAppRequest extends HttpRequest {

    /**
     * Receives one NetResult per callback, whether success or error; it is not null-checked, so a
     * null listener fails with NullPointerException inside the callbacks.
     */
    private IFeedBack feedBack;

    public GetRemindListForAppRequest(IFeedBack feedBack){
        this.feedBack = feedBack;
    }

    @Override
    protected String toRequestURL() {
        return "/app/GetRemindListForApp";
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
        // If AppUtils.getUser() returns null, getToken throws NullPointerException while the
        // parameters are being built.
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
                NetResult feedBackModel = new NetResult(NetResult.SUCCESS_CODE);
                feedBackModel.setObject(object);
                feedBack.feedBack(feedBackModel);
            }

            @Override
            public Class getParseClazz() {
                // RemindListModel is the parse class reported to CompleteObjectBlock; complete
                // forwards whatever object it receives without changing it.
                return RemindListModel.class;
            }

            @Override
            public void error(int code, Header[] headers, String responseString) {
                // The status code, headers and body are dropped, so the listener sees only
                // ERROR_CODE and no attached object.
                NetResult feedBackModel = new NetResult(NetResult.ERROR_CODE);
                feedBack.feedBack(feedBackModel);
            }
        };
    }
}
