/*
 * Asks the server for one account's data together with its team information by posting the given
 * accountid as a form field to /account/GetAccountDataWithTeam. The class fills in the HttpRequest
 * hooks for path, method, encoding, parameters and headers. Its handler turns the outcome into a
 * NetResult for the IFeedBack given at construction.
 */
package com.mivavel.network.request.account;

import com.mivavel.model.account.AccountDataWithTeamModel;
import com.mivavel.network.CompleteObjectBlock;
import com.mivavel.network.HttpRequest;
import com.mivavel.network.HttpResponse;
import com.mivavel.network.IFeedBack;
import com.mivavel.network.NetResult;

import cz.msebera.android.httpclient.Header;

import java.util.Map;

public class GetAccountDataWithTeamRequest extends HttpRequest {

    /**
     * Both handler paths dereference this callback. It must therefore be non-null, or the first
     * outcome throws a NullPointerException.
     */
    private IFeedBack feedBack;
    private String accountid;

    public GetAccountDataWithTeamRequest(String accountid, IFeedBack feedBack){
        this.feedBack = feedBack;
        this.accountid = accountid;
    }

    @Override
    protected String toRequestURL() {
        return "/account/GetAccountDataWithTeam";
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
        // The id is sent exactly as given. It is not checked for null or empty, unlike the search
        // key in the account list request.
        params.put("accountid", accountid);
    }

    @Override
    protected void toHttpRequestHeader(Map<String, String> header) {

    }

    @Override
    protected HttpResponse jsonResponseHandler() {
        // On success the parsed object is wrapped with SUCCESS_CODE. On failure the result carries
        // ERROR_CODE and no object, and the status code, headers and body are dropped, so
        // receivers must check the code before reading the object.
        return new CompleteObjectBlock() {
            @Override
            public void complete(Object object) {
                NetResult netResult = new NetResult(NetResult.SUCCESS_CODE);
                netResult.setObject(object);
                feedBack.feedBack(netResult);
            }

            @Override
            public Class getParseClazz() {
                return AccountDataWithTeamModel.class;
            }

            @Override
            public void error(int statusCode, Header[] headers, String responseString) {
                NetResult netResult = new NetResult(NetResult.ERROR_CODE);
                feedBack.feedBack(netResult);
            }
        };
    }
}
