/*
 * Submits a form POST to /account/CreateAccount with companyname, tel, description, buycountid and
 * buymonthid, plus the current user's token. The outcome reaches the caller only through
 * IFeedBack. Success gives a SUCCESS_CODE NetResult holding the parsed data; failure gives an
 * ERROR_CODE NetResult with nothing attached.
 */
package com.mivavel.network.request.account;

import com.mivavel.model.account.AccountPriceResultModel;
import com.mivavel.network.CompleteObjectBlock;
import com.mivavel.network.HttpRequest;
import com.mivavel.network.HttpResponse;
import com.mivavel.network.IFeedBack;
import com.mivavel.network.NetResult;
import com.mivavel.util.AppUtils;

import cz.msebera.android.httpclient.Header;

import java.util.Map;

public class CreateAccountRequest extends HttpRequest {
    private IFeedBack feedBack;
    private String companyname;
    private String tel;
    private String description;
    /**
     * Both ids are sent verbatim as strings; no range or format checks are made here.
     */
    private String buycountid;
    private String buymonthid;

    public CreateAccountRequest(String companyname, String tel, String description, String buycountid, String buymonthid, IFeedBack feedBack) {
        this.feedBack = feedBack;
        this.companyname = companyname;
        this.tel = tel;
        this.description = description;
        this.buycountid = buycountid;
        this.buymonthid = buymonthid;
    }

    @Override
    protected String toRequestURL() {
        return "/account/CreateAccount";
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
        // Looked up at parameter-building time; if AppUtils has no user, this line throws
        // NullPointerException.
        params.put("token", AppUtils.getUser().getToken());
        params.put("companyname", companyname);
        params.put("tel", tel);
        params.put("description", description);
        params.put("buycountid", buycountid);
        params.put("buymonthid", buymonthid);
    }

    @Override
    protected void toHttpRequestHeader(Map<String, String> header) {

    }

    @Override
    protected HttpResponse jsonResponseHandler() {
        return new CompleteObjectBlock() {
            @Override
            public void complete(Object data) {
                // Data is wrapped without inspection, so the receiver must check its contents
                // itself.
                NetResult<Object> netResult = new NetResult<>(NetResult.SUCCESS_CODE);
                netResult.setObject(data);
                feedBack.feedBack(netResult);
            }

            @Override
            public Class getParseClazz() {
                // Tells the response block which model the reply relates to; complete still hands
                // the data over as Object.
                return AccountPriceResultModel.class;
            }

            @Override
            public void error(int statusCode, Header[] error, String data) {
                // Status code, headers and body are ignored.
                NetResult netResult = new NetResult(NetResult.ERROR_CODE);
                feedBack.feedBack(netResult);
            }
        };
    }

}
