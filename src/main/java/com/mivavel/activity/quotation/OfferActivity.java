/*
 * Shows a pull-to-refresh list of quotations that is fetched from the server page by page. Swipe
 * buttons on each row let the user open its detail screen, hide it or share it. initview wires up
 * the views, and the first window focus starts an automatic refresh. Both refresh and load-more go
 * through getHttp, which either replaces or extends listMap and then tells the refresh layout
 * whether the request worked. The swipe buttons built for a row depend on its view type, and the
 * menu click handler maps that same type and button index back to an action, so the two switches
 * must stay in step.
 */
package com.mivavel.activity.quotation;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.mivavel.OnRefreshUtils.PullToRefreshLayout;
import com.mivavel.OnRefreshUtils.pullableview.PullableSwipmenuListView;
import com.mivavel.R;
import com.mivavel.activity.BaseActivity;
import com.mivavel.activity.SearchActivity;
import com.mivavel.adapter.OfferAdapter;
import com.mivavel.model.BaseModel;
import com.mivavel.model.Popup;
import com.mivavel.model.ShareObjectType;
import com.mivavel.model.quotation.QuotationListModel;
import com.mivavel.model.quotation.QuotationModel;
import com.mivavel.model.user.ProfileDataModel;
import com.mivavel.network.IFeedBack;
import com.mivavel.network.NetResult;
import com.mivavel.network.request.customer.ShareCustomerRequest;
import com.mivavel.network.request.quotation.ToggleHiddenQuotationRequest;
import com.mivavel.network.request.quotation.GetQuotationListRequest;
import com.mivavel.network.request.user.GetUserProfileDataRequest;
import com.mivavel.util.AppUtils;
import com.mivavel.util.ToastUtil;
import com.mivavel.widget.PopupWinWidget;

import java.util.ArrayList;

public class OfferActivity extends BaseActivity implements View.OnClickListener {
    private ImageView tn_touxiang;
    private RelativeLayout relative_search,linear_paths2;
    private TextView tv_contact_list,user_Title;
    /**
     * Filled in by ButterKnife.bind in onCreate and cleared again on unbind; clicks on it go to
     * onButterClick.
     */
    @Bind(R.id.tv_contact_list2)
    ImageView tvContactList2;
    private OfferAdapter adapter;
    /**
     * Shared by every "view" swipe action; each use sets its target class again and overwrites the
     * quotation ID extra before starting the detail screen.
     */
    private Intent intent;
    private PullToRefreshLayout refresh_view;//上啦刷新
    /**
     * Ensures onWindowFocusChanged starts the automatic refresh only on the first focus gain, so
     * returning from another screen does not reload the list.
     */
    private boolean isFirstIn = true;//判断刷新
    private PullableSwipmenuListView listview;
    /**
     * Backing list of the adapter; taps and menu actions read rows from it by position, so it must
     * hold exactly what the adapter shows.
     */
    private ArrayList<QuotationModel> listMap;
    /**
     * Passed unchanged to every list request; nothing in this class changes it.
     */
    private int ispage=1;//页面中是单个数据还是分页数据
    /**
     * Page last requested: reset to 1 on refresh, incremented before a load-more and decremented
     * again if that load-more fails.
     */
    private int currentpage=1;//当前页数
    /**
     * 0 while a refresh runs and 1 for a load-more; getHttp's callback uses it to choose between
     * replacing and appending rows.
     */
    private int isLodingmore=0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.offer_main);
        // Binding has to follow setContentView, because the bound views must already exist to be
        // found.
        ButterKnife.bind(this);
        // Has to finish before the first focus change, since onWindowFocusChanged uses
        // refresh_view.
        initview();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (isFirstIn){
            refresh_view.autoRefresh();
            isFirstIn = false;
        }
    }

    /**
     * Creates listMap and the adapter that getHttp fills, registers this activity as click
     * listener for the header views and installs the swipe menu and its handlers.
     */
    private void initview(){
        refresh_view =(PullToRefreshLayout)findViewById(R.id.refresh_view);
        refresh_view.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // A pull-down reloads from page 1 and replaces the whole list.
                isLodingmore = 0;
                currentpage = 1;
                getHttp(ispage,currentpage,isLodingmore);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Asks for the page after the last one; for example, after pages 1 and 2 it
                // requests page 3, and getHttp rolls currentpage back if that request fails.
                isLodingmore = 1;
                ++currentpage;
                getHttp(ispage,currentpage,isLodingmore);
            }
        });
        intent=new Intent();
        user_Title=(TextView)findViewById(R.id.user_Title);
        user_Title.setText("报价列表");
        tv_contact_list=(TextView)findViewById(R.id.tv_contact_list);
        tv_contact_list.setText("新增报价");
        tn_touxiang=(ImageView)findViewById(R.id.tn_touxiang);
        tn_touxiang.setOnClickListener(this);
        linear_paths2=(RelativeLayout) findViewById(R.id.linear_paths2);
        linear_paths2.setOnClickListener(this);
        relative_search=(RelativeLayout)findViewById(R.id.relative_search);
        relative_search.setOnClickListener(this);
        listview=(PullableSwipmenuListView)findViewById(R.id.home_setlist);
        listMap=new ArrayList<>();
        adapter=new OfferAdapter(this, listMap);
        listview.setAdapter(adapter);
        // A plain tap always opens the detail screen with that row's quotation ID, whatever the
        // row's view type.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                QuotationModel model=listMap.get(position);
                Intent intent=new Intent(OfferActivity.this,SelectOfferActivity.class);
                intent.putExtra("Intent_SelectOfferActivity_eid",model.getQuotationID());
                startActivity(intent);
            }
        });
        // Builds one row's buttons from the view type the adapter reports. Type 0 gets only the
        // view button. Types 1 and 3 add a second button, and types 2 and 4 add a hide button at
        // index 1 and a share button at index 2. The order in which buttons are added becomes the
        // index handled in the menu click listener below.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // Any view type outside 0 to 4 gets an empty menu.
                switch (menu.getViewType()){
                    case 0:
                        menu.addMenuItem(AddMunu("查看",Color.parseColor("#888888"),Color.parseColor("#EEEEEE")));
                        break;
                    case 1:
                        menu.addMenuItem(AddMunu("查看",Color.parseColor("#888888"),Color.parseColor("#EEEEEE")));
                        menu.addMenuItem(AddMunu("已分享",Color.WHITE,Color.GRAY));
                        break;
                    case 2:
                        menu.addMenuItem(AddMunu("查看",Color.parseColor("#888888"),Color.parseColor("#EEEEEE")));
                        menu.addMenuItem(AddMunu("隐藏",Color.WHITE,Color.parseColor("#FF994C")));
                        menu.addMenuItem(AddMunu("已分享",Color.WHITE,Color.GRAY));
                        break;
                    case 3:
                        menu.addMenuItem(AddMunu("查看",Color.parseColor("#888888"),Color.parseColor("#EEEEEE")));
                        menu.addMenuItem(AddMunu("分享",Color.WHITE,Color.parseColor("#ec5b01")));
                        break;
                    case 4:
                        menu.addMenuItem(AddMunu("查看",Color.parseColor("#888888"),Color.parseColor("#EEEEEE")));
                        menu.addMenuItem(AddMunu("隐藏",Color.WHITE,Color.parseColor("#FF994C")));
                        menu.addMenuItem(AddMunu("分享",Color.WHITE,Color.parseColor("#ec5b01")));
                        break;
                }

            }
        };
        listview.setMenuCreator(creator);
        listview.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                final QuotationModel model=listMap.get(position);
                switch (menu.getViewType()){
                    case 0:
                        intent.setClass(OfferActivity.this,SelectOfferActivity.class);
                        intent.putExtra("Intent_SelectOfferActivity_eid",model.getQuotationID());
                        startActivity(intent);
                        break;
                    case 1:
                        switch (index){
                            case 0:
                                intent.setClass(OfferActivity.this,SelectOfferActivity.class);
                                intent.putExtra("Intent_SelectOfferActivity_eid",model.getQuotationID());
                                startActivity(intent);
                                break;
                            case 1:
                                // For types 1 and 2 the share button acts only while the quotation
                                // is not yet shared; types 3 and 4 call share without this check.
                                if (model.isShare()==false){
                                    share(position);
                                }
                                break;
                        }
                        break;
                    case 2:
                        switch (index){
                            case 0:
                                intent.setClass(OfferActivity.this,SelectOfferActivity.class);
                                intent.putExtra("Intent_SelectOfferActivity_eid",model.getQuotationID());
                                startActivity(intent);
                                break;
                            case 1:
                               yincang(position);
                                break;
                            case 2:
                                if (model.isShare()==false){
                                    share(position);
                                }
                                break;
                        }
                        break;
                    case 3:
                        switch (index){
                            case 0:
                                intent.setClass(OfferActivity.this,SelectOfferActivity.class);
                                intent.putExtra("Intent_SelectOfferActivity_eid",model.getQuotationID());
                                startActivity(intent);
                                break;
                            case 1:
                                share(position);
                                break;
                        }
                        break;
                    case 4:
                        switch (index){
                            case 0:
                                intent.setClass(OfferActivity.this,SelectOfferActivity.class);
                                intent.putExtra("Intent_SelectOfferActivity_eid",model.getQuotationID());
                                startActivity(intent);
                                break;
                            case 1:
                                yincang(position);
                                break;
                            case 2:
                                share(position);
                                break;
                        }

                }


                return false;
            }
        });
    }
    //隐藏
    private void yincang(final int position) {
        startProgress("提交数据中");
        ToggleHiddenQuotationRequest request=new ToggleHiddenQuotationRequest(listMap.get(position).getQuotationID(), true, new IFeedBack() {
            @Override
            public void feedBack(NetResult netResult) {
                // Progress is closed first, whatever the outcome.
                dismissProgress();
                if (netResult.isSuccess()){
                    // A failed network call, a server refusal (shown with its own message) and a
                    // success each produce a different toast.
                    BaseModel model= (BaseModel) netResult.getObject();
                    if (model.isResult()){
                        ToastUtil.showShortToast("隐藏成功");
                        listMap.remove(position);//移除该列表
                        adapter.notifyDataSetChanged();
                    }else {
                        ToastUtil.showShortToast(model.getMessage());
                    }
                }else {
                    ToastUtil.showShortToast("网络请求失败");
                }
            }
        });
        request.doRequest();
    }
    //分享
    private void share(final int position) {
        startProgress("加载数据中");
        GetUserProfileDataRequest request=new GetUserProfileDataRequest(AppUtils.getUser().getUserID(), new IFeedBack() {
            @Override
            public void feedBack(NetResult netResult) {
                if (netResult.isSuccess()){
                    // The progress dialog is dismissed on both the success and the failure branch
                    // before any dialog or toast appears.
                    dismissProgress();
                    ProfileDataModel model= (ProfileDataModel) netResult.getObject();
                    if (model.isResult()){
                       AppUtils.updateProfile(model.getData());
                        if (model.getData().isHasAccount()==false){//没有账户
                            MaterialDialog dialog = new MaterialDialog.Builder(OfferActivity.this)
                                    .negativeText("取消")
                                    .positiveText("确定")
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            dialog.dismiss();
                                            // The row is looked up again only when the user
                                            // confirms, using the same position that was passed to
                                            // share.
                                            QuotationModel model=listMap.get(position);
                                            share(model.getCustomerID(), ShareObjectType.ShareObjectTypeCommuication);
                                        }
                                    })
                                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .build();
                            dialog.setTitle("提示");
                            dialog.setContent("是否分享到朋友");
                            dialog.show();
                        }else {//有账户
                            MaterialDialog dialog = new MaterialDialog.Builder(OfferActivity.this)
                                    .negativeText("取消")
                                    .positiveText("确定")
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            dialog.dismiss();
                                            QuotationModel model=listMap.get(position);
                                            // A second progress dialog covers the share request
                                            // itself and is closed in its callback, whatever the
                                            // result.
                                            startProgress("分享中");
                                            ShareCustomerRequest request=new ShareCustomerRequest(model.getCustomerID(), 1, new IFeedBack() {
                                                @Override
                                                public void feedBack(NetResult netResult) {
                                                    dismissProgress();
                                                    if (netResult.isSuccess()){
                                                        BaseModel shareResult= (BaseModel) netResult.getObject();
                                                        if (shareResult.isResult()){
                                                            ToastUtil.showShortToast("分享成功");
                                                        }else {
                                                            ToastUtil.showShortToast(shareResult.getMessage());
                                                        }

                                                    }else {
                                                        ToastUtil.showShortToast("网络请求失败");
                                                    }
                                                }
                                            });
                                            request.doRequest();
                                        }
                                    })
                                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .build();
                            dialog.setTitle("提示");
                            dialog.setContent("是否分享到同事");
                            dialog.show();
                        }

                    }else {
                        // A profile response that reports failure shows the server's message, and
                        // no dialog opens.
                        ToastUtil.showShortToast(model.getMessage());
                    }
                }else {
                    dismissProgress();
                    ToastUtil.showShortToast("网络请求失败");
                }
            }
        });
        request.doRequest();
    }


    /**
     * Builds one swipe button with a fixed width of 71dp and title size 18, using the given title,
     * title colour and background colour.
     */
    private SwipeMenuItem AddMunu(String title, int titlecolor, int Backgroundcolor) {
        SwipeMenuItem menu =new SwipeMenuItem(this);
        menu.setBackground(new ColorDrawable(Backgroundcolor));
        menu.setWidth(AppUtils.dp2px(71));
        menu.setTitle(title);
        menu.setTitleSize(18);
        menu.setTitleColor(titlecolor);
        return menu;
    }

    @Override
    public void onClick(View v) {
         // The search row opens SearchActivity with type 2. linear_paths2 opens
         // SelectOfferActivity without a quotation ID extra.
         switch (v.getId()){
            case R.id.relative_search://搜索
                Intent intent=new Intent(this, SearchActivity.class);
                intent.putExtra("Intent_SearchActivity_Type",2);
                startActivity(intent);
                break;
            case R.id.linear_paths2:
                intent=new Intent(this,SelectOfferActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Shows a popup with two entries below the tapped view; choosing either entry only closes the
     * popup.
     */
    @OnClick(R.id.tv_contact_list2)
    public void onButterClick(View view) {

        PopupWinWidget popupWinWidget = new PopupWinWidget(this, 400);

        Popup popup1 = new Popup("分享到朋友圈");
        Popup popup2 = new Popup("分享给朋友");

        popupWinWidget.addItem(popup1);
        popupWinWidget.addItem(popup2);

        popupWinWidget.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popupWinWidget.dismiss();
            }
        });
        popupWinWidget.showAsDropDown(view);

    }
    /**
     * Fetches one page of quotations. The currentpage and isLodingmore parameters shadow the
     * fields of the same name, so the callback works with the values from the moment of the call.
     * On success, mode 0 replaces listMap and mode 1 appends to it; the adapter is then notified
     * and the matching finish call on refresh_view gets 0.
     */
    protected void getHttp(int ispage,int currentpage,final int isLodingmore) {
        GetQuotationListRequest request=new GetQuotationListRequest(ispage, currentpage, new IFeedBack() {
            @Override
            public void feedBack(NetResult netResult) {
                if (netResult.isSuccess()){
                    QuotationListModel model= (QuotationListModel) netResult.getObject();
                    // For example, with 20 rows from pages 1 and 2, a load-more of page 3 that
                    // returns 10 quotations leaves 30 rows, while a refresh that returns 10 leaves
                    // 10.
                    switch (isLodingmore){
                        case 0:
                            listMap.clear();
                            listMap.addAll(model.getQuotationList());
                            adapter.notifyDataSetChanged();
                            refresh_view.refreshFinish(0);
                            break;
                        case 1:
                            listMap.addAll(model.getQuotationList());
                            adapter.notifyDataSetChanged();
                            refresh_view.loadmoreFinish(0);
                            break;

                    }
                }else {
                    ToastUtil.showShortToast("网络请求失败");
                    // 1: failed. A failed page is asked for again at the next load-more.
                    if (isLodingmore == 0) {
                        refresh_view.refreshFinish(1);
                    } else {
                        // OfferActivity.this is needed because the parameter shadows the field;
                        // for example, a failed request for page 3 sets the field back to 2.
                        OfferActivity.this.currentpage--;
                        refresh_view.loadmoreFinish(1);
                    }
                }
            }
        });
        request.doRequest();
    }
}
