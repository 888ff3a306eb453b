/*
 * Retrieves the teams the signed-in user has joined by posting the session token as a form field.
 * Unlike most requests here, its path sits under /app rather than /account. The handler forwards
 * either the parsed AccountTeamListModel with SUCCESS_CODE or a bare ERROR_CODE result to the
 * stored callback.
 */
package com.mivavel.network.request.account;

import com.mivavel.model.account.AccountTeamListModel;
import com.mivavel.network.CompleteObjectBlock;
import com.mivavel.network.HttpRequest;
import com.mivavel.network.HttpResponse;
import com.mivavel.network.IFeedBack;
import com.mivavel.network.NetResult;
import com.mivavel.util.AppUtils;

import cz.msebera.android.httpclient.Header;

import java.util.Map;

public class GetJoinedTeamListRequest extends HttpRequest {

    private IFeedBack feedBack;

    public GetJoinedTeamListRequest(IFeedBack feedBack){
        this.feedBack = feedBack;
    }

    @Override
    protected String toRequestURL() {
        return "/app/GetJoinedTeamList";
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
        // The token is looked up each time the parameters are built. Nothing else is sent, so the
        // token is the request's only input.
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
                // The owner-team request uses the same model, so both team lists reach their
                // receivers in one shape.
                return AccountTeamListModel.class;
            }

            @Override
            public void error(int statusCode, Header[] headers, String responseString) {
                // The error result carries no object and none of the failure details given to this
                // method.
                NetResult netResult = new NetResult(NetResult.ERROR_CODE);
                feedBack.feedBack(netResult);
            }
        };
    }
}
