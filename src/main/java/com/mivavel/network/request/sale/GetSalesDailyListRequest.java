/*
 * Fetches the daily sales list with a POST form request to /app/GetSalesDailyList and delivers the
 * result to an IFeedBack. The request carries only the user's token. The returned
 * CompleteObjectBlock names SaleDailyListModel as its parse class, forwards the received object
 * inside a SUCCESS_CODE NetResult, and on failure sends an ERROR_CODE NetResult with no object.
 */
package com.mivavel.network.request.sale;

import com.mivavel.model.sale.SaleDailyListModel;
import com.mivavel.network.CompleteObjectBlock;
import com.mivavel.network.HttpRequest;
import com.mivavel.network.HttpResponse;
import com.mivavel.network.IFeedBack;
import com.mivavel.network.NetResult;
import com.mivavel.util.AppUtils;

import cz.msebera.android.httpclient.Header;

import java.util.Map;

public class GetSalesDailyListRequest extends HttpRequest {

    private IFeedBack feedBack;
    public GetSalesDailyListRequest(IFeedBack feedBack){
        this.feedBack = feedBack;
    }

    @Override
    protected String toRequestURL() {
        return "/app/GetSalesDailyList";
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
        // Unlike the export request, no days field is sent, so the day range is left to the
        // server. The call throws NullPointerException if AppUtils.getUser() returns null.
        params.put("token",AppUtils.getUser().getToken());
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
                // The listener is called on the response callback path and receives the object
                // exactly as CompleteObjectBlock passed it.
                feedBack.feedBack(netResult);
            }

            @Override
            public Class getParseClazz() {
                return SaleDailyListModel.class;
            }

            @Override
            public void error(int code, Header[] headers, String responseString) {
                // Status code, headers and body are discarded; callers cannot tell one kind of
                // failure from another.
                NetResult feedBackModel = new NetResult(NetResult.ERROR_CODE);
                feedBack.feedBack(feedBackModel);
            }
        };
    }
}
