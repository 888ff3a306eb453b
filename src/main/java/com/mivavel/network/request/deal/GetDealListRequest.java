/*
 * Fetches the deal list with optional paging, search, hide and recent-days filters, scoped either
 * to member users or to teams. Each constructor sets a different subset of fields and leaves the
 * rest at 0 or null. toHttpRequestParams then sends a filter only when its field holds a
 * meaningful value, so one endpoint serves every call shape. The reply is parsed as DealListModel
 * and passed to IFeedBack in a success NetResult, or as an error NetResult with no payload on
 * failure.
 */
package com.mivavel.network.request.deal;

import android.text.TextUtils;

import com.mivavel.model.deal.DealListModel;
import com.mivavel.network.CompleteObjectBlock;
import com.mivavel.network.HttpRequest;
import com.mivavel.network.HttpResponse;
import com.mivavel.network.IFeedBack;
import com.mivavel.network.NetResult;
import com.mivavel.util.AppUtils;

import cz.msebera.android.httpclient.Header;

import java.util.Map;

public class GetDealListRequest extends HttpRequest {

    private int ispage; //是否开启页码 0不开启 1 开启
    private int currentpage;

    private String searchkey;
    private int hide;
    private int lastdays;

    private int selectteam;//1为选择团队
    private String teamids;
    private String memberuserids;

    private int pagesize;//每页显示的条数
    private String UserId;

    private IFeedBack feedBack;

    /**
     * Every filter stays at its default, so only the token is sent.
     */
    public GetDealListRequest(IFeedBack feedBack) {
        this.feedBack = feedBack;
    }

    /**
     * For example, (1, 3, fb) sends ispage 1, currentpage 3 and the page size AppUtils.PAGESIZE;
     * any ispage other than 1 sends no paging at all.
     */
    public GetDealListRequest(int ispage, int currentpage, IFeedBack feedBack) {
        this.feedBack = feedBack;
        this.ispage = ispage;
        this.currentpage = currentpage;
    }

    /**
     * selectteam stays 0 here, so memberuserids, not teamids, sets the scope.
     */
    public GetDealListRequest(String memberuserids, String searchkey, int hide, int lastdays, IFeedBack feedBack) {
        this.feedBack = feedBack;
        this.searchkey = searchkey;
        this.hide = hide;
        this.lastdays = lastdays;
        this.memberuserids = memberuserids;
    }

    public GetDealListRequest(int selectteam, String teamids, String memberuserids, String searchkey, int hide, int lastdays, IFeedBack feedBack) {
        this.feedBack = feedBack;
        this.searchkey = searchkey;
        this.selectteam = selectteam;
        this.teamids = teamids;
        this.hide = hide;
        this.lastdays = lastdays;
        this.memberuserids = memberuserids;
    }


    @Override
    protected String toRequestURL() {
        return "/app/GetDealsList";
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

        // A value of 0 sends memberuserids and 1 sends teamids, each only when it is non-empty;
        // any other value sends neither.
        switch (selectteam) {
            case 0:
                if (!TextUtils.isEmpty(memberuserids)) {
                    params.put("memberuserids", memberuserids);
                }
                break;
            case 1:
                if (!TextUtils.isEmpty(teamids)) {
                    params.put("teamids", teamids);
                }
                break;
        }

        if (ispage == 1) {
            // ispage and currentpage go into the map as boxed ints, while hide and lastdays below
            // are converted to strings.
            params.put("ispage", ispage);
            params.put("currentpage", currentpage);
            params.put("pagesize", AppUtils.PAGESIZE);
        }
        params.put("token", AppUtils.getUser().getToken());

        if (!TextUtils.isEmpty(searchkey)) {
            params.put("searchkey", searchkey);
        }
        // hide and lastdays are sent only when positive, so 0 or a negative value leaves that
        // filter off; for example, lastdays 30 sends "30".
        if (hide > 0) {
            params.put("hide", String.valueOf(hide));
        }
        if (lastdays > 0) {
            params.put("lastdays", String.valueOf(lastdays));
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
                return DealListModel.class;
            }

            @Override
            public void error(int statusCode, Header[] headers, String responseString) {
                NetResult result = new NetResult(NetResult.ERROR_CODE);
                feedBack.feedBack(result);
            }
        };
    }

}
