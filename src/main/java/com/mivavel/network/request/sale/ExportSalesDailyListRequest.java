/*
 * Sends the user's token and a day count to /app/ExportSalesDailyList as a POST form and reports
 * the outcome through an IFeedBack. The day count is fixed at construction and converted to text
 * when the parameters are built. The returned CompleteObjectBlock parses against BaseModel and
 * wraps each success or error in a NetResult for the listener.
 */
package com.mivavel.network.request.sale;

import com.mivavel.model.BaseModel;
import com.mivavel.network.CompleteObjectBlock;
import com.mivavel.network.HttpRequest;
import com.mivavel.network.HttpResponse;
import com.mivavel.network.IFeedBack;
import com.mivavel.network.NetResult;
import com.mivavel.util.AppUtils;

import cz.msebera.android.httpclient.Header;

import java.util.Map;

public class ExportSalesDailyListRequest extends HttpRequest {

    private IFeedBack feedBack;
    /**
     * Number of days sent to the server; it is set only in the constructor and never changed
     * afterwards.
     */
    private int days;
    public ExportSalesDailyListRequest(int days,IFeedBack feedBack){
        this.feedBack = feedBack;
        this.days = days;
    }

    @Override
    protected String toRequestURL() {
        return "/app/ExportSalesDailyList";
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
        // Sent as text, so days 7 becomes "7". No range check is made, so 0 or a negative value is
        // posted exactly as given.
        params.put("days", String.valueOf(this.days));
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
                // BaseModel is the parse type, so the success object carries no list-specific
                // model.
                return BaseModel.class;
            }

            @Override
            public void error(int code, Header[] headers, String responseString) {
                // The error details are not kept; the listener receives only ERROR_CODE.
                NetResult feedBackModel = new NetResult(NetResult.ERROR_CODE);
                feedBack.feedBack(feedBackModel);
            }
        };
    }
}
