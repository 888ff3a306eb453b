/*
 * Creates a team through a form POST to /app/CreateTeam, sending teamname, accountid, description
 * and parentid with the current user's token. The two constructors differ only in parentid. The
 * explicit one forwards the caller's value, and the shorter one fixes it to "0". The outcome
 * returns through IFeedBack as a single NetResult.
 */
package com.mivavel.network.request.account;

import com.mivavel.model.account.AccountTeamModel;
import com.mivavel.network.CompleteObjectBlock;
import com.mivavel.network.HttpRequest;
import com.mivavel.network.HttpResponse;
import com.mivavel.network.IFeedBack;
import com.mivavel.network.NetResult;
import com.mivavel.util.AppUtils;

import cz.msebera.android.httpclient.Header;

import java.util.Map;

public class CreateTeamRequest extends HttpRequest {
    private IFeedBack feedBack;
    private String teamname;
    private String accountid;
    private String description;
    private String parentid;

    public CreateTeamRequest(String teamname, String accountid, String description, String parentid, IFeedBack feedBack) {
        this.feedBack = feedBack;
        this.teamname = teamname;
        this.accountid = accountid;
        this.description = description;
        this.parentid = parentid;
    }
    /**
     * Overload for callers with no parent id; it sets parentid to the string "0" rather than
     * leaving it null, so the parentid entry is never null.
     */
    public CreateTeamRequest(String teamname, String accountid, String description, IFeedBack feedBack) {
        this.feedBack = feedBack;
        this.teamname = teamname;
        this.accountid = accountid;
        this.description = description;
        this.parentid ="0";
    }
    @Override
    protected String toRequestURL() {
        return "/app/CreateTeam";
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
        // The token is fetched when the form is built, not when the request object is created.
        params.put("token", AppUtils.getUser().getToken());
        params.put("teamname", teamname);
        params.put("accountid", accountid);
        params.put("description", description);
        params.put("parentid",parentid);
    }

    @Override
    protected void toHttpRequestHeader(Map<String, String> header) {

    }

    @Override
    protected HttpResponse jsonResponseHandler() {
        return new CompleteObjectBlock() {
            @Override
            public void complete(Object data) {
                // The parsed reply is passed through as Object inside a SUCCESS_CODE result.
                NetResult<Object> netResult = new NetResult<>(NetResult.SUCCESS_CODE);
                netResult.setObject(data);
                feedBack.feedBack(netResult);
            }

            @Override
            public Class getParseClazz() {
                return AccountTeamModel.class;
            }

            @Override
            public void error(int statusCode, Header[] error, String data) {
                // Failure details are dropped; callers see only ERROR_CODE.
                NetResult netResult = new NetResult(NetResult.ERROR_CODE);
                feedBack.feedBack(netResult);
            }
        };
    }
}
