/*
 * Fetches a list of accounts from /account/GetAccountList as a POST form, limited by a count and
 * optionally filtered by a search key. The constructor only stores its arguments, and the
 * parameter hook turns them into form fields. The returned handler reports either the parsed
 * AccountListModel or a bare error code to the stored IFeedBack.
 */
package com.mivavel.network.request.account;

import android.text.TextUtils;

import com.mivavel.model.account.AccountListModel;
import com.mivavel.network.CompleteObjectBlock;
import com.mivavel.network.HttpRequest;
import com.mivavel.network.HttpResponse;
import com.mivavel.network.IFeedBack;
import com.mivavel.network.NetResult;

import cz.msebera.android.httpclient.Header;

import java.util.Map;

public class GetAccountListRequest extends HttpRequest {
    private IFeedBack feedBack;
    /**
     * The limit is sent as text, so a top of 20 becomes the field value "20". No range check is
     * applied, so zero or negative values pass through unchanged.
     */
    private int top;
    private String searchkey;

    public GetAccountListRequest(int top, String searchkey, IFeedBack feedBack){
        this.feedBack = feedBack;
        this.top = top;
        this.searchkey = searchkey;
    }

    @Override
    protected String toRequestURL() {
        return "/account/GetAccountList";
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
        params.put("top", String.valueOf(top));
        // TextUtils.isEmpty is true for both null and "". For example, a searchkey of "" leaves
        // only the top field in the form, and the searchkey field is omitted rather than sent
        // blank.
        if(!TextUtils.isEmpty(searchkey)) {
            params.put("searchkey", searchkey);
        }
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
                return AccountListModel.class;
            }

            // Only the fact of failure reaches the callback. statusCode, headers and
            // responseString are not forwarded, so the caller cannot tell a network error from a
            // server error.
            @Override
            public void error(int statusCode, Header[] headers, String responseString) {
                NetResult netResult = new NetResult(NetResult.ERROR_CODE);
                feedBack.feedBack(netResult);
            }
        };
    }
}
