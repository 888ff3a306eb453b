/*
 * Posts teamid and the current token as a form to /app/GetTeamDataWithDetailInfo, the same path
 * and fields as GetTeamDataWithDetailInfoRequest. The only difference is the parse class: this
 * class gives AccountDataWithTeamModel to its CompleteObjectBlock. Success and error are each
 * turned into a NetResult for the stored iFeedBack.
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

public class GetTeamDataWithDetailInfoRequet extends HttpRequest{

    /**
     * This must be non-null, because both response branches call it directly.
     */
    private IFeedBack iFeedBack;
    private String teamid;

    public GetTeamDataWithDetailInfoRequet(String teamid, IFeedBack iFeedBack) {
        this.iFeedBack = iFeedBack;
        this.teamid = teamid;
    }

    @Override
    protected String toRequestURL() {
        return "/app/GetTeamDataWithDetailInfo";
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
        params.put("teamid", teamid);
        // The token is taken from the current user when the params are built. A token that changes
        // after construction is therefore still picked up.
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
                iFeedBack.feedBack(netResult);
            }

            @Override
            public Class getParseClazz() {
                // This parse class is what separates this request from
                // GetTeamDataWithDetailInfoRequest.
                return AccountDataWithTeamModel.class;
            }

            @Override
            public void error(int statusCode, Header[] headers, String responseString) {
                // Every failure becomes the same ERROR_CODE result; the status code and body are
                // not forwarded.
                NetResult netResult = new NetResult(NetResult.ERROR_CODE);
                iFeedBack.feedBack(netResult);
            }
        };
    }
}
