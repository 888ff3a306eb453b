/*
 * Fetches the team user list for search by posting the user's token as a form to
 * /app/GetMyTeamUserListForSearch. The result goes to the IFeedBack supplied at construction. The
 * handler returned from jsonResponseHandler names GetMyTeamUserListForSearchListModel as its parse
 * class and wraps the received object or an error status in a NetResult.
 */
package com.mivavel.network.request.user;

import com.mivavel.model.user.GetMyTeamUserListForSearchListModel;
import com.mivavel.network.CompleteObjectBlock;
import com.mivavel.network.HttpRequest;
import com.mivavel.network.HttpResponse;
import com.mivavel.network.IFeedBack;
import com.mivavel.network.NetResult;
import com.mivavel.util.AppUtils;

import cz.msebera.android.httpclient.Header;

import java.util.Map;

public class GetMyTeamUserListForSearchRequest extends HttpRequest {

    /**
     * The listener that both callbacks report to; it is set once and never replaced.
     */
    private IFeedBack iFeedBack;
    public GetMyTeamUserListForSearchRequest(IFeedBack iFeedBack){
        this.iFeedBack = iFeedBack;
    }
    @Override
    protected String toRequestURL() {
        return "/app/GetMyTeamUserListForSearch";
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
        // The token is the only parameter; it throws NullPointerException if AppUtils.getUser()
        // returns null.
        params.put("token",AppUtils.getUser().getToken());
    }

    @Override
    protected void toHttpRequestHeader(Map<String, String> header) {

    }

    @Override
    protected HttpResponse jsonResponseHandler() {
        // The handler is held in a local before being returned; this behaves the same as returning
        // it directly.
        CompleteObjectBlock responseHandler = new CompleteObjectBlock() {
            @Override
            public void complete(Object object) {
                NetResult netResult = new NetResult(NetResult.SUCCESS_CODE);
                netResult.setObject(object);
                iFeedBack.feedBack(netResult);
            }

            @Override
            public Class getParseClazz() {
                // Declares the list model that CompleteObjectBlock should parse into; complete
                // forwards the object it receives unchanged.
                return GetMyTeamUserListForSearchListModel.class;
            }

            @Override
            public void error(int code, Header[] headers, String responseString) {
                // Failure details are not kept; callers see only ERROR_CODE.
                NetResult feedBackModel = new NetResult(NetResult.ERROR_CODE);
                iFeedBack.feedBack(feedBackModel);
            }
        };
        return responseHandler;
    }
}
