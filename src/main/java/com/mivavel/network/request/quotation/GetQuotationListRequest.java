/*
 * Fetches a filtered, optionally paged list of quotations with a FORM POST and reports the result
 * to the IFeedBack passed in. Four constructors fill different subsets of the filter fields;
 * fields they leave out stay at 0 or null, and toHttpRequestParams only sends a parameter when its
 * field is set, so each constructor yields a different request shape. The reply is parsed as
 * QuotationListModel into a NetResult with SUCCESS_CODE, or a NetResult with ERROR_CODE on
 * failure.
 */
package com.mivavel.network.request.quotation;

import android.text.TextUtils;

import com.mivavel.model.quotation.QuotationListModel;
import com.mivavel.network.CompleteObjectBlock;
import com.mivavel.network.HttpRequest;
import com.mivavel.network.HttpResponse;
import com.mivavel.network.IFeedBack;
import com.mivavel.network.NetResult;
import com.mivavel.util.AppUtils;

import cz.msebera.android.httpclient.Header;

import java.util.Map;

public class GetQuotationListRequest extends HttpRequest {
    private IFeedBack feedBack;
    /**
     * Paging is on only when this is 1; any other value sends no paging parameters.
     */
    private int ispage;
    /**
     * Chooses the owner filter: 1 sends teamids, 0 sends memberuserids, and any other value sends
     * neither. Only the last constructor sets it, so the others keep the default 0 and use the
     * member filter.
     */
    private int selectteam;
    private int currentpage;
    private int pagesize;
    private String UserId;
    private String searchkey;
    /**
     * Sent only when greater than 0, so 0 or a negative value means no hide filter; lastdays
     * follows the same rule.
     */
    private int hide;
    private int lastdays;
    private String memberuserids;
    private String teamids;

    /**
     * Sends only the token: no paging and no filters.
     */
    public GetQuotationListRequest(IFeedBack feedBack){
        this.feedBack = feedBack;
    }

    /**
     * Example: (1, 3, fb) sends ispage 1, currentpage 3 and AppUtils.PAGESIZE, while (0, 3, fb)
     * sends no paging at all.
     */
    public GetQuotationListRequest(int ispage, int currentpage, IFeedBack feedBack){
        this.feedBack = feedBack;
        this.ispage = ispage;
        this.currentpage = currentpage;
    }

    /**
     * selectteam stays 0 here, so memberuserids is the owner filter, sent when non-empty.
     */
    public GetQuotationListRequest(String memberuserids, String searchkey, int hide,
                                   int lastdays, IFeedBack feedBack){
        this.feedBack = feedBack;
        this.searchkey = searchkey;
        this.hide = hide;
        this.lastdays = lastdays;
        this.memberuserids = memberuserids;
    }

    public GetQuotationListRequest(int selectTeam, String teamids, String memberuserids,
                                   String searchkey, int hide, int lastdays,
                                   IFeedBack feedBack){
        this.feedBack = feedBack;
        this.selectteam = selectTeam;
        this.teamids = teamids;
        this.searchkey = searchkey;
        this.hide = hide;
        this.lastdays = lastdays;
        this.memberuserids = memberuserids;

    }

    @Override
    protected String toRequestURL() {
        return "/app/GetQuotationList";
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
    protected void toHttpRequestParams(Map<String, Object> map) {
        // With selectteam 1 and empty teamids no owner filter is sent at all, even if
        // memberuserids is set.
        switch (selectteam){
            case 1:
                if(!TextUtils.isEmpty(teamids)){
                    map.put("teamids", teamids);
                }
                break;
            case 0:
                if(!TextUtils.isEmpty(memberuserids)){
                    map.put("memberuserids", memberuserids);
                }
                break;
        }
        if(ispage == 1){
            map.put("ispage", ispage);
            map.put("currentpage", currentpage);
            // The page size comes from AppUtils.PAGESIZE, not from the pagesize field.
            map.put("pagesize", AppUtils.PAGESIZE);
        }
        map.put("token", AppUtils.getUser().getToken());
        if(!TextUtils.isEmpty(searchkey)){
            map.put("searchkey", searchkey);
        }
        if(hide > 0){
            // hide and lastdays are sent as strings, while ispage and currentpage go in as ints.
            map.put("hide", String.valueOf(hide));
        }
        if(lastdays > 0 ){
            map.put("lastdays", String.valueOf(lastdays));
        }
    }

    @Override
    protected void toHttpRequestHeader(Map<String, String> map) {

    }

    @Override
    protected HttpResponse jsonResponseHandler() {
        return new CompleteObjectBlock() {
            @Override
            public void complete(Object result) {
                NetResult rtn = new NetResult(NetResult.SUCCESS_CODE);
                rtn.setObject(result);
                feedBack.feedBack(rtn);
            }

            @Override
            public Class getParseClazz() {
                return QuotationListModel.class;
            }

            @Override
            public void error(int statusCode, Header[] headers, String responseString) {
                NetResult rtn = new NetResult(NetResult.ERROR_CODE);
                feedBack.feedBack(rtn);
            }
        };
    }
}
