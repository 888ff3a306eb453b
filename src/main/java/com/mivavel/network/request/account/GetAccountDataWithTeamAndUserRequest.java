/*
 * Posts an accountid and the current user's token as a form to
 * /account/GetAccountDataWithTeamAndUser, naming AccountDataWithTeamModel as the reply model, and
 * returns the outcome through an IFeedBack. The constructor only stores its arguments, and
 * toHttpRequestParams fills the form. The block from jsonResponseHandler turns the response into
 * one NetResult.
 */
package com.mivavel.network.request.account;

import com.mivavel.model.account.AccountDataWithTeamModel;
import com.mivavel.network.CompleteObjectBlock;
import com.mivavel.network.HttpRequest;
import com.mivavel.network.HttpResponse;
import com.mivavel.network.IFeedBack;
import com.mivavel.network.NetResult;
import com.mivavel.util.AppUtils;

import cz.msebera.android.httpclient.Header;

import java.util.Map;

public class GetAccountDataWithTeamAndUserRequest extends HttpRequest {
    private IFeedBack feedBack;
    private String accountid;

    public GetAccountDataWithTeamAndUserRequest(String accountid, IFeedBack feedBack) {
        this.feedBack = feedBack;
        this.accountid = accountid;
    }

    @Override
    protected String toRequestURL() {
        return "/account/GetAccountDataWithTeamAndUser";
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
        // Both entries go into a keyed map, so putting accountid before token changes no lookup.
        params.put("accountid", accountid);
        // The token is read at this moment, not at construction.
        params.put("token", AppUtils.getUser().getToken());
    }

    @Override
    protected void toHttpRequestHeader(Map<String, String> header) {

    }

    @Override
    protected HttpResponse jsonResponseHandler() {
        return new CompleteObjectBlock() {
            @Override
            public void complete(Object data) {
                // Parsed data is wrapped unchanged; callers receive it as Object.
                NetResult<Object> netResult = new NetResult<>(NetResult.SUCCESS_CODE);
                netResult.setObject(data);
                feedBack.feedBack(netResult);
            }

            @Override
            public Class getParseClazz() {
                return AccountDataWithTeamModel.class;
            }

            @Override
            public void error(int statusCode, Header[] error, String data) {
                // Status code, headers and body are not passed on.
                NetResult netResult = new NetResult(NetResult.ERROR_CODE);
                feedBack.feedBack(netResult);
            }
        };
    }
}
