/*
 * Loads the teams the signed-in user manages from /app/GetMyOwnerTeamList, which sits under /app
 * like the joined-team request. It posts only the session token as a form field. It reports
 * through the stored IFeedBack either an AccountTeamListModel wrapped with SUCCESS_CODE, or a
 * result with ERROR_CODE and no object.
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

/**
 * 获取我管理的组队
 */
public class GetMyOwnerTeamListRequest extends HttpRequest {

    private IFeedBack feedBack;

    public GetMyOwnerTeamListRequest(IFeedBack feedBack){
        this.feedBack = feedBack;
    }

    @Override
    protected String toRequestURL() {
        return "/app/GetMyOwnerTeamList";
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
        // The token is read from the current user each time the parameters are built, and it is
        // the request's only input.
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
                // This model is shared with the joined-team request, so either team list can be
                // read the same way.
                return AccountTeamListModel.class;
            }

            @Override
            public void error(int statusCode, Header[] headers, String responseString) {
                // statusCode, headers and responseString are dropped, and only the error code
                // reaches the callback.
                NetResult netResult = new NetResult(NetResult.ERROR_CODE);
                feedBack.feedBack(netResult);
            }
        };
    }
}
