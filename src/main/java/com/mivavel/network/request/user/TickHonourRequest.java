/*
 * Posts the session token and an honour value to the TickHonour endpoint and reports the result
 * through IFeedBack. The value is fixed at construction while the token is read from AppUtils when
 * params are built; a success forwards the response object, expected as a ShareDataModel, and a
 * failure sends only ERROR_CODE.
 */
package com.mivavel.network.request.user;

import com.mivavel.model.ShareDataModel;
import com.mivavel.network.CompleteObjectBlock;
import com.mivavel.network.HttpRequest;
import com.mivavel.network.HttpResponse;
import com.mivavel.network.IFeedBack;
import com.mivavel.network.NetResult;
import com.mivavel.util.AppUtils;

import cz.msebera.android.httpclient.Header;

import java.util.Map;

public class TickHonourRequest extends HttpRequest {

    private IFeedBack feedBack;

    /**
     * Sent as a string exactly as given; no range or format is checked here.
     */
    private String honourvalue;




    /**
     * feedBack must be non-null, since both response branches call it without a check.
     */
    public TickHonourRequest(String honourvalue, IFeedBack feedBack) {
        this.feedBack = feedBack;
        this.honourvalue = honourvalue;
    }

    @Override
    protected String toRequestURL() {
        return "/user/TickHonour";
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
        params.put("token", AppUtils.getUser().getToken());
        params.put("honourvalue", honourvalue);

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
                return ShareDataModel.class;
            }

            @Override
            public void error(int statusCode, Header[] headers, String responseString) {
                // statusCode and responseString are not included in the result.
                NetResult netResult = new NetResult(NetResult.ERROR_CODE);
                feedBack.feedBack(netResult);
            }
        };
    }



}
