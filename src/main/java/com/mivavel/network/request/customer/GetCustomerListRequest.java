/*
 * Requests a filtered list of customers, paged if asked, from /app/GetCustomerList. The parsed
 * CustomerListModel, or an error, reaches the IFeedBack as a NetResult. The constructors only fill
 * fields, and any field a constructor leaves alone keeps its default: 0, null, or
 * AppUtils.PAGESIZE for pagesize. toHttpRequestParams turns those defaults into parameters it
 * leaves out. Only the first constructor sets selectteam and teamids, so every other constructor
 * filters by member users.
 */
package com.mivavel.network.request.customer;

import android.text.TextUtils;
import android.util.Log;

import com.mivavel.model.customer.CustomerListModel;
import com.mivavel.network.CompleteObjectBlock;
import com.mivavel.network.HttpRequest;
import com.mivavel.network.HttpResponse;
import com.mivavel.network.IFeedBack;
import com.mivavel.network.NetResult;
import com.mivavel.util.AppUtils;

import cz.msebera.android.httpclient.Header;

import java.util.Map;

public class GetCustomerListRequest extends HttpRequest {

    private IFeedBack feedBack;
    /**
     * Paging is sent only when ispage is exactly 1. Any other value leaves out all three paging
     * keys, so currentpage and pagesize are then ignored.
     */
    private int ispage;
    private int pagesize = AppUtils.PAGESIZE;
    private int currentpage;
    private String UserId;
    private String searchkey;
    private String memberuserids;
    private String teamids;
    /**
     * The flag fields from hide to ismateshare are sent only when they are positive; 0 or a
     * negative value leaves the key out.
     */
    private int hide;
    private int selectteam;
    private int iscommunicated;
    private int isquotated;
    private int isdealed;
    private int lastdays;
    private int ismateshare;

    /**
     * Full filter constructor, in which selectteam decides whether teamids or memberuserids is
     * sent. Paging is not set here, so ispage stays 0 and no paging keys are sent.
     */
    public GetCustomerListRequest(int selectteam, String teamids,String memberuserids, String searchkey, int hide, int iscommunicated, int isquotated, int isdealed,int lastdays, int ismateshare, IFeedBack iFeedBack) {
        this.feedBack = iFeedBack;
        this.searchkey = searchkey;
        this.selectteam = selectteam;
        this.teamids = teamids;
        this.hide = hide;
        this.lastdays=lastdays;
        this.iscommunicated = iscommunicated;
        this.isquotated = isquotated;
        this.isdealed = isdealed;
        this.ismateshare = ismateshare;
        this.memberuserids = memberuserids;

    }
    /**
     * Same filters as the constructor above but without team selection; selectteam stays 0, so
     * memberuserids is the filter.
     */
    public GetCustomerListRequest(String memberuserids , String searchkey, int hide, int iscommunicated, int isquotated, int isdealed,int lastdays, int ismateshare, IFeedBack iFeedBack) {
        this.feedBack = iFeedBack;
        this.searchkey = searchkey;

        this.hide = hide;
        this.lastdays = lastdays;
        this.iscommunicated = iscommunicated;
        this.isquotated = isquotated;
        this.isdealed = isdealed;
        this.ismateshare = ismateshare;
        this.memberuserids = memberuserids ;

    }

    /**
     * Paging only, with no filters, and pagesize keeps AppUtils.PAGESIZE. For example, (1, 2, fb)
     * sends ispage=1, currentpage=2 and pagesize=AppUtils.PAGESIZE, plus the token.
     */
    public GetCustomerListRequest(int ispage, int currentpage, IFeedBack iFeedBack) {
        this.feedBack = iFeedBack;
        this.ispage = ispage;
        this.currentpage = currentpage;
    }

    /**
     * Paged and filtered, but without team selection; the pagesize argument replaces the default.
     */
    public GetCustomerListRequest(int ispage, int pagesize, int currentpage, String memberuserids , String searchkey, int hide, int iscommunicated, int isquotated, int isdealed,int lastdays, int ismateshare, IFeedBack iFeedBack) {
        this.feedBack = iFeedBack;
        this.ispage = ispage;
        this.currentpage = currentpage;
        this.pagesize = pagesize;
        this.searchkey = searchkey;
        this.hide = hide;
        this.lastdays=lastdays;
        this.iscommunicated = iscommunicated;
        this.isquotated = isquotated;
        this.isdealed = isdealed;
        this.ismateshare = ismateshare;
        this.memberuserids = memberuserids ;

    }
    /**
     * Sends only the token, with no filters and no paging keys.
     */
    public GetCustomerListRequest(IFeedBack iFeedBack) {
        this.feedBack = iFeedBack;
    }


    @Override
    protected String toRequestURL() {
        return "/app/GetCustomerList";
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

        // selectteam 0 filters by member users, 1 by teams
               switch (selectteam){
            // An empty or null id list is left out rather than sent as an empty value. Any
            // selectteam other than 0 or 1 sends neither list.
            case 0:
                if(!TextUtils.isEmpty(memberuserids)) {
                    params.put("memberuserids", memberuserids);
                }
                   break;
               case 1:
                  if(!TextUtils.isEmpty(teamids)){
                      params.put("teamids",teamids);
                  }
           }

        Log.d("==selectteam=",selectteam+("memberuserids=")+memberuserids+("teamids=")+teamids);
        params.put("token", AppUtils.getUser().getToken());
        // The paging keys go together. For example, ispage=1, currentpage=3 and the default size
        // put ispage=1, currentpage=3 and pagesize=AppUtils.PAGESIZE into the form.
        if (ispage == 1) {
            params.put("ispage", ispage);
            params.put("currentpage", currentpage);
            params.put("pagesize", pagesize);
        }

        if (!TextUtils.isEmpty(searchkey)) {
            params.put("searchkey", searchkey);
        }

        // Flags are sent as strings, so hide=2 becomes "2". The ispage, currentpage and pagesize
        // values above go in as Integer objects instead.
        if (hide > 0) {
            params.put("hide", String.valueOf(hide));
        }
        if (iscommunicated > 0) {
            params.put("iscommunicated", String.valueOf(iscommunicated));
        }

        if (isquotated > 0) {
            params.put("isquotated", String.valueOf(isquotated));
        }

        if (isdealed > 0) {
            params.put("isdealed", String.valueOf(isdealed));
        }
        if (lastdays > 0) {
            params.put("lastdays", String.valueOf(lastdays));
        }

        if (ismateshare > 0) {
            params.put("ismateshare", String.valueOf(ismateshare));
        }

    }

    @Override
    protected void toHttpRequestHeader(Map<String, String> header) {

    }

    @Override
    protected HttpResponse jsonResponseHandler() {
        return new CompleteObjectBlock() {
            @Override
            public void complete(Object model) {
                NetResult netResult = new NetResult<>(NetResult.SUCCESS_CODE);
                netResult.setObject(model);
                feedBack.feedBack(netResult);
            }

            @Override
            public Class getParseClazz() {
                return CustomerListModel.class;
            }

            @Override
            public void error(int statusCode, Header[] headers, String responseMsg) {
                NetResult netResult = new NetResult<>(NetResult.ERROR_CODE);
                feedBack.feedBack(netResult);
            }
        };
    }
}
