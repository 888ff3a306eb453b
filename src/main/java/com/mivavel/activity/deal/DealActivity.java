/*
 * Shows a paged, pull-to-refresh list of deals whose rows open a detail screen on tap and offer
 * swipe buttons to view, hide or share. getHttp fetches one page and either replaces listMap
 * (refresh) or appends to it (load more). listMap is the same list the adapter displays, so each
 * change to it is followed by notifyDataSetChanged. The pull listener, onResume and onRefresh all
 * reset currentpage to 1 before reloading, while load-more advances it. Hiding and sharing send
 * requests whose callbacks report through toasts, then remove the row or show a confirmation
 * dialog.
 */
package com.mivavel.activity.deal;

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
import com.mivavel.adapter.DealAdapter;
import com.mivavel.model.BaseModel;
import com.mivavel.model.Popup;
import com.mivavel.model.ShareObjectType;
import com.mivavel.model.deal.DealListModel;
import com.mivavel.model.deal.DealModel;
import com.mivavel.model.user.ProfileDataModel;
import com.mivavel.network.IFeedBack;
import com.mivavel.network.NetResult;
import com.mivavel.network.request.customer.ShareCustomerRequest;
import com.mivavel.network.request.deal.ToggleHiddenDealRequest;
import com.mivavel.network.request.deal.GetDealListRequest;
import com.mivavel.network.request.user.GetUserProfileDataRequest;
import com.mivavel.util.AppUtils;
import com.mivavel.util.ToastUtil;
import com.mivavel.widget.PopupWinWidget;

import java.util.ArrayList;

public class DealActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Cleared after the first window-focus gain, so the automatic refresh animation runs once per
     * activity instance.
     */
    private boolean isFirstIn=true;
    /**
     * Handed to DealAdapter in initview; every change here needs adapter.notifyDataSetChanged()
     * before the rows update.
     */
    private ArrayList<DealModel> listMap;
    private PullableSwipmenuListView listview;
    private PullToRefreshLayout refresh_view;
    private DealAdapter adapter;
    /**
     * ispage is never reassigned in this class and is passed through unchanged; currentpage is the
     * page last requested, reset to 1 on refresh and incremented on load-more.
     */
    private int ispage = 1, currentpage = 1;
    private int isLodingmore = 0;//0刷新 1加载更多
    private RelativeLayout relative_search, linear_paths2;
    private TextView user_Title, tv_contact_list;
    private ImageView tn_touxiang;
    /**
     * Shared by the swipe-menu actions; each use calls setClass and overwrites the same deal-id
     * extra before starting the activity.
     */
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_sxymain);
        // Runs the generated binder, which attaches onButterClick to tv_contact_list2; it must
        // follow setContentView so that view can be found.
        ButterKnife.bind(this);
        initview();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // 第一次进来时，让刷新控件自动刷新一次，显示出刷新进度条
        if(isFirstIn) {
            refresh_view.autoRefresh();
            isFirstIn = false;
        }
    }
    private void initview() {
        refresh_view = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        // Pull-down and pull-up both go through getHttp; the mode flag tells the callback whether
        // to replace or append and which finish method to call.
        refresh_view.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                isLodingmore = 0;
                currentpage = 1;
                getHttp(ispage, currentpage, isLodingmore);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                isLodingmore = 1;
                // Advanced before the request is sent; for example, with page 2 shown, pulling up
                // asks for page 3.
                currentpage++;
                getHttp(ispage, currentpage, isLodingmore);
            }
        });
        intent = new Intent();
        user_Title = (TextView) findViewById(R.id.user_Title);
        user_Title.setText("成交列表");
        tn_touxiang = (ImageView) findViewById(R.id.tn_touxiang);
        tn_touxiang.setOnClickListener(this);
        tv_contact_list = (TextView) findViewById(R.id.tv_contact_list);
        tv_contact_list.setText("新增成交");
        linear_paths2 = (RelativeLayout) findViewById(R.id.linear_paths2);
        linear_paths2.setOnClickListener(this);
        listview = (PullableSwipmenuListView) findViewById(R.id.home_setlist);
        relative_search = (RelativeLayout) findViewById(R.id.relative_search);
        relative_search.setOnClickListener(this);
        listMap = new ArrayList<>();
        // The adapter keeps this very list, so getHttp and yincang change it in place instead of
        // building a new adapter.
        adapter = new DealAdapter(this, listMap);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a row opens the detail screen with that row's deal id taken from listMap
                // at the tapped position.
                Intent intent = new Intent(DealActivity.this, SelectDealActivity.class);
                intent.putExtra("Intent_SelectDealActivity_eid", listMap.get(position).getDealID());
                startActivity(intent);
            }
        });
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // menu.getViewType() is the row's adapter view type, so DealAdapter decides which
                // of these five button sets a row gets; a type outside 0 to 4 gets an empty menu.
                switch (menu.getViewType()) {
                    case 0:
                        menu.addMenuItem(AddMunu("查看", Color.parseColor("#888888"), Color.parseColor("#EEEEEE")));
                        break;
                    // The grey '已分享' button marks a deal already shared; its click handler only
                    // shares when the model's isShare() is false.
                    case 1:
                        menu.addMenuItem(AddMunu("查看", Color.parseColor("#888888"), Color.parseColor("#EEEEEE")));
                        menu.addMenuItem(AddMunu("已分享", Color.WHITE, Color.GRAY));
                        break;
                    case 2:
                        menu.addMenuItem(AddMunu("查看", Color.parseColor("#888888"), Color.parseColor("#EEEEEE")));
                        menu.addMenuItem(AddMunu("隐藏", Color.WHITE, Color.parseColor("#FF994C")));
                        menu.addMenuItem(AddMunu("已分享", Color.WHITE, Color.GRAY));
                        break;
                    case 3:
                        menu.addMenuItem(AddMunu("查看", Color.parseColor("#888888"), Color.parseColor("#EEEEEE")));
                        menu.addMenuItem(AddMunu("分享", Color.WHITE, Color.parseColor("#ec5b01")));
                        break;
                    case 4:
                        menu.addMenuItem(AddMunu("查看", Color.parseColor("#888888"), Color.parseColor("#EEEEEE")));
                        menu.addMenuItem(AddMunu("隐藏", Color.WHITE, Color.parseColor("#FF994C")));
                        menu.addMenuItem(AddMunu("分享", Color.WHITE, Color.parseColor("#ec5b01")));
                        break;
                }
            }
        };
        listview.setMenuCreator(creator);
        // index is the button's position in the order the creator added items, so these index
        // cases must stay aligned with the addMenuItem calls above; in type 2, for example, index
        // 1 is hide and index 2 is the grey shared button.
        listview.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Looked up at click time; for type 0 the index is ignored because the only button
                // is view.
                DealModel m = listMap.get(position);
                switch (menu.getViewType()) {
                    case 0:
                        intent.setClass(DealActivity.this, SelectDealActivity.class);
                        intent.putExtra("Intent_SelectDealActivity_eid", m.getDealID());
                        startActivity(intent);
                        break;
                    case 1:
                        switch (index) {
                            case 0:
                                intent.setClass(DealActivity.this, SelectDealActivity.class);
                                intent.putExtra("Intent_SelectDealActivity_eid", m.getDealID());
                                startActivity(intent);
                                break;
                            case 1:
                                if (!m.isShare()) {
                                    share(position);
                                }
                                break;
                        }
                        break;
                    case 2:
                        switch (index) {
                            case 0:
                                intent.setClass(DealActivity.this, SelectDealActivity.class);
                                intent.putExtra("Intent_SelectDealActivity_eid", m.getDealID());
                                startActivity(intent);
                                break;
                            case 1:
                                yincang(position);
                                break;
                            case 2:
                                if (!m.isShare()) {
                                    share(position);
                                }
                                break;
                        }
                        break;
                    case 3:
                        switch (index) {
                            case 0:
                                intent.setClass(DealActivity.this, SelectDealActivity.class);
                                intent.putExtra("Intent_SelectDealActivity_eid", m.getDealID());
                                startActivity(intent);
                                break;
                            case 1:
                                // Types 3 and 4 share without checking isShare(), unlike the grey
                                // button in types 1 and 2.
                                share(position);
                                break;
                        }
                        break;
                    case 4:
                        switch (index) {
                            case 0:
                                intent.setClass(DealActivity.this, SelectDealActivity.class);
                                intent.putExtra("Intent_SelectDealActivity_eid", m.getDealID());
                                startActivity(intent);
                                break;
                            case 1:
                                yincang(position);
                                break;
                            case 2:
                                share(position);
                                break;
                        }
                        break;
                }
                // Returning false lets SwipeMenuListView close the open menu after the action.
                return false;
            }
        });
    }

    //隐藏
    private void yincang(int position) {
        // The callback dismisses this progress indicator first, whatever the outcome.
        startProgress("提交数据中");
        // Sends the row's deal id with the flag true; on a successful reply the row is dropped
        // locally instead of reloading the list.
        ToggleHiddenDealRequest request = new ToggleHiddenDealRequest(listMap.get(position).getDealID(), true, new IFeedBack() {
            @Override
            public void feedBack(NetResult netResult) {
                dismissProgress();
                if (netResult.isSuccess()) {
                    BaseModel model = (BaseModel) netResult.getObject();
                    if (model.isResult()) {
                        ToastUtil.showShortToast("隐藏成功");
                        // Removes by the position captured when the swipe happened, before
                        // notifying the adapter.
                        listMap.remove(position);
                        adapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.showShortToast(model.getMessage());
                    }
                } else {
                    ToastUtil.showShortToast("网络请求失败");
                }
            }
        });
        request.doRequest();
    }

    //分享方法
    private void share(final int position) {
        // Fetches the current user's profile first, because whether the user has an account
        // decides which share dialog is offered.
        startProgress("加载数据中");
        GetUserProfileDataRequest request = new GetUserProfileDataRequest(AppUtils.getUser().getUserID(), new IFeedBack() {
            @Override
            public void feedBack(NetResult netResult) {
                // Each outer branch dismisses the progress indicator before showing a dialog or
                // toast, so the spinner is gone before the user must answer.
                if (netResult.isSuccess()) {
                    dismissProgress();
                    ProfileDataModel model = (ProfileDataModel) netResult.getObject();
                    if (model.isResult()) {
                        // Stores the fresh profile in AppUtils before choosing the flow.
                        AppUtils.updateProfile(model.getData());
                        if (!model.getData().isHasAccount()) {
                            MaterialDialog dialog = new MaterialDialog.Builder(DealActivity.this)
                                    .negativeText("取消")
                                    .positiveText("确定")
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            dialog.dismiss();
                                            // The deal is looked up again when the user confirms,
                                            // so position must still point at the same row then;
                                            // its customer id goes to the two-argument share
                                            // overload with the communication object type.
                                            final DealModel customerModel = listMap.get(position);
                                            share(customerModel.getCustomerID(), ShareObjectType.ShareObjectTypeCommuication);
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
                        } else {
                            MaterialDialog dialog = new MaterialDialog.Builder(DealActivity.this)
                                    .negativeText("取消")
                                    .positiveText("确定")
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            dialog.dismiss();
                                            DealModel customer = listMap.get(position);
                                            // A second progress indicator covers the share request
                                            // itself and is dismissed first in its callback.
                                            startProgress("分享中");
                                            // Shares the deal's customer id, not its deal id,
                                            // together with the fixed argument 1.
                                            ShareCustomerRequest request = new ShareCustomerRequest(customer.getCustomerID(), 1, new IFeedBack() {
                                                @Override
                                                public void feedBack(NetResult netResult) {
                                                    dismissProgress();
                                                    if (netResult.isSuccess()) {
                                                        BaseModel shareResult = (BaseModel) netResult.getObject();
                                                        if (shareResult.isResult()) {
                                                            ToastUtil.showShortToast("分享成功");
                                                        } else {
                                                            ToastUtil.showShortToast(shareResult.getMessage());
                                                        }
                                                    } else {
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
                    } else {
                        ToastUtil.showShortToast(model.getMessage());
                    }
                } else {
                    dismissProgress();
                    ToastUtil.showShortToast("网络请求失败");
                }
            }
        });
        request.doRequest();


    }

    //菜单
    private SwipeMenuItem AddMunu(String title, int titlecolor, int Backgroundcolor) {
        // Builds one swipe button 71 dp wide, converted to pixels by AppUtils.dp2px, with title
        // size 18, so every button in the list has the same width and text size.
        SwipeMenuItem menu = new SwipeMenuItem(DealActivity.this);
        menu.setBackground(new ColorDrawable(Backgroundcolor));
        menu.setWidth(AppUtils.dp2px(71));
        menu.setTitle(title);
        menu.setTitleSize(18);
        menu.setTitleColor(titlecolor);
        return menu;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 each time the activity comes to the foreground, including the first start
        // and returns from SelectDealActivity or SearchActivity, so changes made there are picked
        // up.
        onRefresh();
    }

    @Override
    protected void onRefresh() {
        // Calls super first, then resets mode and page so a later load-more continues from page 2.
        super.onRefresh();
        // 与下拉刷新相同：重新加载第一页
        isLodingmore = 0;
        currentpage = 1;
        getHttp(ispage, currentpage, isLodingmore);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relative_search:
                // Uses a local intent rather than the shared field, and passes 3 as the search
                // type for SearchActivity to read.
                Intent intent = new Intent(DealActivity.this, SearchActivity.class);
                intent.putExtra("Intent_SearchActivity_Type", 3);
                startActivity(intent);

                break;
            case R.id.linear_paths2:
                // Starts the detail screen without the Intent_SelectDealActivity_eid extra that
                // row taps pass.
                Intent intent1 = new Intent(DealActivity.this, SelectDealActivity.class);
                startActivity(intent1);
                break;
        }
    }

    /**
     * Wired by DealActivity$$ViewBinder rather than findViewById; the popup offers two share
     * entries, and picking either only dismisses it.
     */
    @OnClick(R.id.tv_contact_list2)
    public void onButterClick(View v) {
        PopupWinWidget popupWinWidget = new PopupWinWidget(this, 400);
        Popup popup1 =new Popup("分享到朋友圈");
        Popup popup2 =new Popup("分享给朋友");
        popupWinWidget.addItem(popup1);
        popupWinWidget.addItem(popup2);
        popupWinWidget.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popupWinWidget.dismiss();
            }
        });
        // The popup is anchored below the tapped view.
        popupWinWidget.showAsDropDown(v);
    }
    /**
     * 网络数据
     *
     * @isLodingmore 0刷新 1为加载更多
     */
    protected void getHttp(int ispage, int currentpage, final int isLodingmore) {
        GetDealListRequest reuqest = new GetDealListRequest(ispage, currentpage, new IFeedBack() {
            @Override
            public void feedBack(NetResult netResult) {
                if (netResult.isSuccess()) {
                    DealListModel l = (DealListModel) netResult.getObject();
                    // Any value other than 0 or 1 falls through without updating the list or
                    // ending the refresh animation.
                    switch (isLodingmore) {
                        case 0:
                            // Refresh clears first so the list holds only the fresh page;
                            // load-more below appends to the rows already shown.
                            listMap.clear();
                            listMap.addAll(l.getDealsList());
                            adapter.notifyDataSetChanged();
                            // 0 ends the pull-down indicator as a success; load-more ends its own
                            // indicator the same way.
                            refresh_view.refreshFinish(0);
                            break;
                        case 1:
                            listMap.addAll(l.getDealsList());
                            adapter.notifyDataSetChanged();
                            refresh_view.loadmoreFinish(0);
                            break;
                    }
                } else {
                    // On failure listMap is left unchanged, and the page that onLoadMore advanced
                    // to is asked for again at the next load-more. 1: failed.
                    ToastUtil.showShortToast("网络请求失败");
                    if (isLodingmore == 0) {
                        refresh_view.refreshFinish(1);
                    } else {
                        // The qualifier is needed because the parameter currentpage shadows the
                        // field; for example, a failed request for page 3 sets the field back to
                        // 2, so the next pull-up asks for 3 again.
                        DealActivity.this.currentpage--;
                        refresh_view.loadmoreFinish(1);
                    }
                }
            }
        });
        // Sends the request; the callback above runs later, when the reply arrives.
        reuqest.doRequest();
    }
}
