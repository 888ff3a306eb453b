/*
 * Fetches detailed data for one team. It posts teamid and the current user's token as a form to
 * /app/GetTeamDataWithDetailInfo and passes the outcome to a stored IFeedBack. On success the
 * parsed object goes into a SUCCESS_CODE NetResult; on error the NetResult carries only
 * ERROR_CODE.
 */
package com.mivavel.network.request.account;

import com.mivavel.model.account.TeamDataWithDetailInfoModel;
import com.mivavel.network.CompleteObjectBlock;
import com.mivavel.network.HttpRequest;
import com.mivavel.network.HttpResponse;
import com.mivavel.network.IFeedBack;
import com.mivavel.network.NetResult;
import com.mivavel.util.AppUtils;

import cz.msebera.android.httpclient.Header;

import java.util.Map;

public class GetTeamDataWithDetailInfoRequest extends HttpRequest{

    private IFeedBack feedBack;
    private String teamid;

    public GetTeamDataWithDetailInfoRequest(String teamid, IFeedBack feedBack) {
        this.feedBack = feedBack;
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
        // teamid is sent exactly as passed in; nothing here checks it for null or empty.
        params.put("teamid", teamid);
        params.put("token", AppUtils.getUser().getToken());
    }

    /**
     * Leaves the header map untouched, so this request adds no headers of its own.
     */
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

            // GetTeamDataWithDetailInfoRequet posts the same path and fields but returns
            // AccountDataWithTeamModel here, so which class a caller builds decides the model type
            // it gets back.
            @Override
            public Class getParseClazz() {
                return TeamDataWithDetailInfoModel.class;
            }

            @Override
            public void error(int statusCode, Header[] headers, String responseString) {
                // No object is set on this NetResult, so a failure gives the callback nothing to
                // read.
                NetResult netResult = new NetResult(NetResult.ERROR_CODE);
                feedBack.feedBack(netResult);
            }
        };
    }
}
