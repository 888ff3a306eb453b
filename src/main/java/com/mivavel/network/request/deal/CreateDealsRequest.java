/*
 * Sends a deal's fields either as a new deal or as an update to an existing one, depending on
 * whether the DealModel carries a deal id. An empty or null id targets /app/CreateDeals and omits
 * dealid, while a non-empty one targets /app/UpdateDeals and adds it, so the URL hook and the
 * parameter hook must read the same model. The reply is parsed as DealModel and handed to
 * IFeedBack in a success NetResult, or as an error NetResult with no payload on failure.
 */
package com.mivavel.network.request.deal;

import android.text.TextUtils;

import com.mivavel.model.deal.DealModel;
import com.mivavel.network.CompleteObjectBlock;
import com.mivavel.network.HttpRequest;
import com.mivavel.network.HttpResponse;
import com.mivavel.network.IFeedBack;
import com.mivavel.network.NetResult;
import com.mivavel.util.AppUtils;

import cz.msebera.android.httpclient.Header;

import java.util.Map;

public class CreateDealsRequest extends HttpRequest {


    private IFeedBack feedBack;
    private DealModel model;

    public CreateDealsRequest(DealModel model, IFeedBack feedBack) {
        this.feedBack = feedBack;
        this.model = model;
    }

    @Override
    protected String toRequestURL() {
        // TextUtils.isEmpty counts both null and "" as empty; for example, a deal id of "17" gives
        // /app/UpdateDeals while null gives /app/CreateDeals.
        return TextUtils.isEmpty(model.getDealID()) ? "/app/CreateDeals" : "/app/UpdateDeals";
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
        if (model != null) {
            // Without a customer id the name is still sent and customerid becomes "0", so the
            // request carries a customerid in both branches.
            if (TextUtils.isEmpty(model.getCustomerID())) {
                params.put("customername", model.getCustomerName());
                params.put("customerid", "0");
            } else {
                params.put("customerid", model.getCustomerID());
                params.put("customername", model.getCustomerName());
            }
            // The company id comes from getCustomerCompanyID; when it is empty, companyid is sent
            // as "0" alongside the company name.
            if (TextUtils.isEmpty(model.getCustomerCompanyID())) {
                params.put("companyname", model.getCompanyName());
                params.put("companyid", "0");
            } else {
                params.put("companyname", model.getCompanyName());
                params.put("companyid", model.getCustomerCompanyID());
            }
            params.put("periodEnd", model.getPeriodEnd());
            params.put("periodStart", model.getPeriodStart());
            params.put("contractName", model.getContractName());
            // This matches the URL choice above: dealid is sent only when the update endpoint is
            // targeted.
            if (!TextUtils.isEmpty(model.getDealID())) {
                params.put("dealid", model.getDealID());
            }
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
                NetResult result = new NetResult<>(NetResult.SUCCESS_CODE);
                result.setObject(object);
                feedBack.feedBack(result);
            }

            @Override
            public Class getParseClazz() {
                return DealModel.class;
            }

            @Override
            public void error(int statusCode, Header[] headers, String responseString) {
                NetResult result = new NetResult(NetResult.ERROR_CODE);
                feedBack.feedBack(result);
            }
        };
    }

}
