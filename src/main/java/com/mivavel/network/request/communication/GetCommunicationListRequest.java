/*
 * Builds the form POST for the communication list. It combines optional filters by member or by
 * team with paging, a search key, a hide flag and a day range. Each constructor sets a different
 * subset of fields and leaves the rest at their Java defaults of 0 or null. toHttpRequestParams
 * then sends only the fields that pass its checks, so any filter left unset is omitted. The
 * response is parsed as CommunicationListModel and delivered through the stored IFeedBack.
 */
package com.mivavel.network.request.communication;

import android.text.TextUtils;

import com.mivavel.model.communiation.CommunicationListModel;
import com.mivavel.network.CompleteObjectBlock;
import com.mivavel.network.HttpRequest;
import com.mivavel.network.HttpResponse;
import com.mivavel.network.IFeedBack;
import com.mivavel.network.NetResult;
import com.mivavel.util.AppUtils;

import cz.msebera.android.httpclient.Header;

import java.util.Map;

/**
 * 获取联系列表
 */
public class GetCommunicationListRequest extends HttpRequest {
    private String userid;
    /**
     * The page size comes from AppUtils.PAGESIZE and is sent only when ispage is 1.
     */
    private int pagesize=AppUtils.PAGESIZE;//每页显示数
    private IFeedBack feedBack;
    private int currentpage;
    private int ispage;
    private String searchkey;
    private int selectteam;
    private String teamids;
    private int hide;
    private int lastdays;
    private String memberuserids;

    //按人筛选（memberuserids）
    public GetCommunicationListRequest (String memberuserids, String searchkey,int hide, int lastdays, IFeedBack feedBack){
        // selectteam stays at its default of 0 here, so the member-ID branch is the one used when
        // the parameters are built.
        this.feedBack = feedBack;
        this.searchkey=searchkey;
        this.hide=hide;
        this.lastdays=lastdays;
        this.memberuserids=memberuserids;
    }

    //团队筛选
    public GetCommunicationListRequest (int selectteam,String teamids,String memberuserids, String searchkey,int hide, int lastdays, IFeedBack feedBack){
        // selectteam chooses which filter is sent: 0 sends memberuserids, 1 sends teamids, and any
        // other value sends neither, even though both strings are stored.
        this.feedBack = feedBack;
        this.searchkey=searchkey;
        this.selectteam=selectteam;
        this.teamids=teamids;
        this.searchkey=searchkey;
        this.hide=hide;
        this.lastdays=lastdays;
        this.memberuserids=memberuserids;
    }

    /**
     * With only a callback, every filter keeps its default, so the request sends just the token.
     */
    public GetCommunicationListRequest (IFeedBack feedBack){
        this.feedBack = feedBack;
    }

     /**
      * Paging fields are sent only when ispage is 1; for example, (1, 3, cb) sends ispage=1,
      * currentpage=3 and the configured pagesize, while (0, 3, cb) sends none of them.
      */
     public GetCommunicationListRequest (int ispage,int currentpage , IFeedBack feedBack){
         this.feedBack = feedBack;
         this.currentpage=currentpage;
         this.ispage=ispage;
    }

    @Override
    protected String toRequestURL() {
        return "/app/GetCommunicationList";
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
        // The switch has no default branch, so values other than 0 and 1 add no member or team
        // filter.
        switch (selectteam){
            //0，按人
            case 0:
                // Empty or null ID strings are skipped, so no empty filter field is sent to the
                // server.
                if(!TextUtils.isEmpty(memberuserids)){
                    params.put("memberuserids",memberuserids);
                }
                break;

            //1，按团队
            case 1:
                if(!TextUtils.isEmpty(teamids)){
                    params.put("teamids",teamids);
                }
                break;
        }

        if(ispage==1){
            params.put("ispage",ispage);
            params.put("currentpage",currentpage);
            params.put("pagesize",pagesize);
        }
        params.put("token", AppUtils.getUser().getToken());
        // The search key is added only when it is non-empty.
        if(!TextUtils.isEmpty(searchkey)){
            params.put("searchkey", searchkey);
        }
        // Zero or negative values mean no filter; positive values are sent as strings, so a
        // lastdays of 7 becomes "7".
        if(hide>0){
            params.put("hide",String.valueOf(hide));
        }
        if(lastdays>0){
            params.put("lastdays",String.valueOf(lastdays));
        }
    }

    @Override
    protected void toHttpRequestHeader(Map<String, String> header) {

    }

    @Override
    protected HttpResponse jsonResponseHandler() {
        return new CompleteObjectBlock() {
            @Override
            public void complete(Object communicationListModel) {
                NetResult result = new NetResult<CommunicationListModel>(NetResult.SUCCESS_CODE);
                result.setObject(communicationListModel);
                feedBack.feedBack(result);
            }

            @Override
            public Class getParseClazz() {
                return CommunicationListModel.class;
            }

            @Override
            public void error(int statusCode, Header[] headers, String responseString) {
                // Errors carry no list; the status code and body are not passed on.
                NetResult result = new NetResult<CommunicationListModel>(NetResult.ERROR_CODE);
                feedBack.feedBack(result);
            }
        };
    }
}
