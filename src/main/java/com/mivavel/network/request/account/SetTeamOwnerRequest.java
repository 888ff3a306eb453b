/*
 * Makes another member the owner of a team. It posts teamid, ownerid and the current token as a
 * form to /account/SetTeamOwner. The reply is parsed against BaseModel. Success and error each
 * become a NetResult passed to the stored IFeedBack.
 */
package com.mivavel.network.request.account;

import com.mivavel.model.BaseModel;
import com.mivavel.network.CompleteObjectBlock;
import com.mivavel.network.HttpRequest;
import com.mivavel.network.HttpResponse;
import com.mivavel.network.IFeedBack;
import com.mivavel.network.NetResult;
import com.mivavel.util.AppUtils;

import cz.msebera.android.httpclient.Header;

import java.util.Map;

public class SetTeamOwnerRequest extends HttpRequest{

    /**
     * Must be non-null, because both response branches call it directly.
     */
    private IFeedBack feedBack;

    private String teamid;
    private String ownerid;

    /**
     * teamid and ownerid are both Strings; swapping them compiles and sends the ids in the wrong
     * fields.
     */
    public SetTeamOwnerRequest(String teamid, String ownerid, IFeedBack feedBack) {
        this.feedBack = feedBack;
        this.teamid = teamid;
        this.ownerid = ownerid;
    }

    @Override
    protected String toRequestURL() {
        return "/account/SetTeamOwner";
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
        params.put("ownerid", ownerid);
        // The token is read from AppUtils when the form is filled, after the two ids are added.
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
                feedBack.feedBack(netResult);
            }

            @Override
            public Class getParseClazz() {
                // Only BaseModel is used as the parse class, so a successful NetResult holds a
                // BaseModel-typed reply.
                return BaseModel.class;
            }

            @Override
            public void error(int statusCode, Header[] headers, String responseString) {
                // The failure reaches the callback as ERROR_CODE alone, with the HTTP details
                // discarded.
                NetResult netResult = new NetResult(NetResult.ERROR_CODE);
                feedBack.feedBack(netResult);
            }
        };
    }
}
