/*
 * Posts the current user's token and a mobiles string as a form to /app/GetAddressBookStatusList
 * and reports the outcome through an IFeedBack. The constructor stores the inputs, and
 * toHttpRequestParams copies them into the request. The handler from jsonResponseHandler turns
 * each response into one NetResult.
 */
package com.mivavel.network.request;

import com.mivavel.model.GetAddressBookStatusListMobils;
import com.mivavel.network.CompleteObjectBlock;
import com.mivavel.network.HttpRequest;
import com.mivavel.network.HttpResponse;
import com.mivavel.network.IFeedBack;
import com.mivavel.network.NetResult;
import com.mivavel.util.AppUtils;

import cz.msebera.android.httpclient.Header;

import java.util.Map;

public class GetAddressBookStatusListRequest extends HttpRequest {
    private IFeedBack iFeedBack;
    /**
     * Sent unchanged as the mobiles parameter; no splitting or validation happens here.
     */
    private String mobiles;

    public GetAddressBookStatusListRequest(String mobiles,IFeedBack iFeedBack) {
        this.iFeedBack = iFeedBack;
        this.mobiles = mobiles;
    }

    @Override
    protected String toRequestURL() {
        return "/app/GetAddressBookStatusList";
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
        // The token is read when parameters are built, not at construction; a null user throws
        // NullPointerException here.
        params.put("token", AppUtils.getUser().getToken());
        params.put("mobiles",mobiles);
    }

    @Override
    protected void toHttpRequestHeader(Map<String, String> header) {

    }

    @Override
    protected HttpResponse jsonResponseHandler() {
        return new CompleteObjectBlock() {
            @Override
            public void complete(Object data) {
                NetResult<Object> netResult = new NetResult<>(NetResult.SUCCESS_CODE);
                // Parsed data is passed on as a plain Object, so typing is left to the receiver.
                netResult.setObject(data);
                iFeedBack.feedBack(netResult);
            }

            @Override
            public Class getParseClazz() {
                return GetAddressBookStatusListMobils.class;
            }

            @Override
            public void error(int statusCode, Header[] error, String data) {
                // Status code, headers and body are discarded; the callback only sees ERROR_CODE.
                NetResult netResult = new NetResult(NetResult.ERROR_CODE);
                iFeedBack.feedBack(netResult);
            }
        };
    }
}
