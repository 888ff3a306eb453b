/*
 * Shows a paged list of communication records that fills itself once the window first gains focus.
 * Pull-down reloads page 1 and pull-up appends the next page, both through getHttp, which writes
 * into the shared listMap that the adapter displays. Each row's swipe menu depends on its adapter
 * view type and offers three actions: open details, hide the record on the server and then drop
 * the row, or share it after a profile fetch picks one of two confirmation dialogs. Header views
 * open search or a details screen with no ID, and a ButterKnife-bound button shows a two-item
 * popup.
 */
package com.mivavel.activity.commuication;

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
import com.mivavel.activity.CustomerPicPopupWindow;
import com.mivavel.activity.SearchActivity;
import com.mivavel.adapter.CommunicationAdapter;
import com.mivavel.model.BaseModel;
import com.mivavel.model.Popup;
import com.mivavel.model.ShareObjectType;
import com.mivavel.model.communiation.CommunicationListModel;
import com.mivavel.model.communiation.CommunicationModel;
import com.mivavel.model.user.ProfileDataModel;
import com.mivavel.network.IFeedBack;
import com.mivavel.network.NetResult;
import com.mivavel.network.request.communication.GetCommunicationListRequest;
import com.mivavel.network.request.customer.ShareCustomerRequest;
import com.mivavel.network.request.communication.ToggleHiddenCommunicationRequest;
import com.mivavel.network.request.user.GetUserProfileDataRequest;
import com.mivavel.util.AppUtils;
import com.mivavel.util.ToastUtil;
import com.mivavel.widget.PopupWinWidget;

import java.util.ArrayList;

/**
 * 沟通 list 页面
 *
 */
public class CommunicationActivity extends BaseActivity implements View.OnClickListener {


    private CustomerPicPopupWindow popupWindow;


    /**
     * Reused by every swipe-menu view action: each use sets its target class again and overwrites
     * the same ID extra before starting the activity.
     */
    private Intent intent;
    private PullableSwipmenuListView listview;
    /**
     * Backing list shared with the adapter: refresh clears and refills it, load-more appends, and
     * a successful hide removes one entry, each followed by notifyDataSetChanged.
     */
    private ArrayList<CommunicationModel> listMap;
    private CommunicationAdapter adapter;
    /**
     * Cleared after the first window-focus event so the automatic refresh runs once per activity
     * instance.
     */
    private boolean isFirstIn = true;

    private TextView user_Title;
    private TextView tv_contact_list;
    private ImageView tn_touxiang;
    private RelativeLayout linear_paths2;
    private RelativeLayout relative_search;
    private PullToRefreshLayout refresh_view;
    /**
     * Sent as the first argument of every list request; nothing in this class changes it from 1.
     */
    private int ispage = 1;
    /**
     * Page of the latest list request: reset to 1 by pull-down, raised by one per pull-up, and
     * lowered again when that pull-up fails.
     */
    private int currentpage = 1;
    /**
     * Mode of the latest request: 0 for pull-down refresh, which replaces the list, and 1 for
     * pull-up load-more, which appends.
     */
    private int isLodingmore = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.communication_main);
        // Binds the @OnClick method through the generated view binder; initview then looks up the
        // remaining views by hand.
        ButterKnife.bind(this);
        initview();

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus can change many times, for example when a dialog opens or the user returns from
        // another screen, so the flag limits the automatic load to the first change and later
        // reloads come only from pulling.
        if (isFirstIn) {
            refresh_view.autoRefresh();
            isFirstIn = false;
        }

    }

    /**
     * Looks up the views, attaches the refresh, click, row and swipe-menu listeners, and connects
     * the adapter to listMap; it must run after setContentView and before the first focus change,
     * which uses refresh_view.
     */
    private void initview() {
        refresh_view = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        refresh_view.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // 下拉刷新操作

                isLodingmore = 0;
                // Pull-down always starts again from page 1, so getHttp replaces the list instead
                // of appending to it.
                currentpage = 1;
                getHttp(ispage,currentpage,isLodingmore);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                isLodingmore = 1;
                // The page is advanced before the request is sent; if the request fails getHttp
                // lowers it again, so going from 1 to 2 and failing leaves it at 1.
                currentpage++;
                getHttp(ispage,currentpage,isLodingmore);
            }
        });
        intent = new Intent();

        user_Title = (TextView) findViewById(R.id.user_Title);
        user_Title.setText("沟通列表");

        tv_contact_list = (TextView) findViewById(R.id.tv_contact_list);
        tv_contact_list.setText("新增沟通");

        tn_touxiang = (ImageView) findViewById(R.id.tn_touxiang);
        tn_touxiang.setOnClickListener(this);


        linear_paths2 = (RelativeLayout) findViewById(R.id.linear_paths2);
        linear_paths2.setOnClickListener(this);

        relative_search = (RelativeLayout) findViewById(R.id.relative_search);
        relative_search.setOnClickListener(this);

        listview = (PullableSwipmenuListView) findViewById(R.id.home_setlist);

        listMap = new ArrayList<>();
        adapter = new CommunicationAdapter(this, listMap);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A row tap opens details for the tapped record, passing its communication ID
                // under the same extra key that the swipe menu's view button uses.
                CommunicationModel model = listMap.get(position);
                Intent intent = new Intent(CommunicationActivity.this, DetailsCommunicationActivity.class);
                intent.putExtra("Intent_DetailsCommunicationActivity_eid", model.getCommunicationID());
                startActivity(intent);
            }
        });
        // Builds the buttons for each swipe-menu type, where the type is the adapter's item view
        // type for the row. The order in which buttons are added sets the index that
        // onMenuItemClick receives, so the two switches must stay in step. Type 0 has view only; 1
        // adds the grey already-shared button; 2 has view, hide and already-shared; 3 has view and
        // share; 4 has view, hide and share. Any other type gets an empty menu.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                switch (menu.getViewType()) {
                    case 0:
                        menu.addMenuItem(AddMunu("查看", Color.parseColor("#888888"), Color.parseColor("#EEEEEE")));
                        break;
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
        listview.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                // The record is read by position at tap time, and the nested switches map each
                // view type and button index to the layout the creator built; for example, type 4
                // index 1 is hide and index 2 is share.
                CommunicationModel model = listMap.get(position);

                switch (menu.getViewType()) {
                    case 0:
                        // 跳转沟通详情 传沟通ID给详情
                        intent.setClass(CommunicationActivity.this, DetailsCommunicationActivity.class);
                        intent.putExtra("Intent_DetailsCommunicationActivity_eid", model.getCommunicationID());
                        startActivity(intent);
                        break;
                    case 1:
                        switch (index) {
                            case 0:
                                // 跳转沟通详情 传沟通ID给详情
                                intent.setClass(CommunicationActivity.this, DetailsCommunicationActivity.class);
                                intent.putExtra("Intent_DetailsCommunicationActivity_eid", model.getCommunicationID());
                                startActivity(intent);
                                break;
                            case 1:
                                // The grey already-shared button acts only when the record reports
                                // it is not yet shared; the share buttons of types 3 and 4 call
                                // share without this check.
                                if (!model.isShare()) {
                                    share(position);
                                }
                                break;
                        }
                        break;
                    case 2:
                        switch (index) {
                            case 0:
                                // 跳转沟通详情 传沟通ID给详情
                                intent.setClass(CommunicationActivity.this, DetailsCommunicationActivity.class);
                                intent.putExtra("Intent_DetailsCommunicationActivity_eid", model.getCommunicationID());
                                startActivity(intent);
                                break;
                            case 1:
                                yincang(position);
                                break;
                            case 2:
                                if (!model.isShare()) {
                                    share(position);
                                }
                                break;
                        }
                        break;
                    case 3:
                        switch (index) {
                            case 0:
                                // 跳转沟通详情 传沟通ID给详情
                                intent.setClass(CommunicationActivity.this, DetailsCommunicationActivity.class);
                                intent.putExtra("Intent_DetailsCommunicationActivity_eid", model.getCommunicationID());
                                startActivity(intent);
                                break;
                            case 1:
                                share(position);
                                break;
                        }
                        break;
                    case 4:
                        switch (index) {
                            case 0:
                                // 跳转沟通详情 传沟通ID给详情
                                intent.setClass(CommunicationActivity.this, DetailsCommunicationActivity.class);
                                intent.putExtra("Intent_DetailsCommunicationActivity_eid", model.getCommunicationID());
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
                // Returning false lets the swipe list close the opened menu after the action.
                return false;
            }
        });


    }

    /**
     * Sends a toggle-hidden request for the row's communication ID with true, and when the server
     * result is true removes that row locally instead of reloading the list. The row is found by
     * the index from the menu tap, not by its ID. A network failure and a false result both leave
     * the list unchanged and show a toast, the second one carrying the server's message.
     */
    private void yincang(final int position) {
        startProgress("提交数据中");
        ToggleHiddenCommunicationRequest request = new ToggleHiddenCommunicationRequest(listMap.get(position).getCommunicationID(), true, new IFeedBack() {
            @Override
            public void feedBack(NetResult netResult) {
                // Progress is dismissed first, so it is closed whatever the outcome below.
                dismissProgress();
                if (netResult.isSuccess()) {
                    BaseModel baseModel = (BaseModel) netResult.getObject();
                    if (baseModel.isResult()) {
                        ToastUtil.showShortToast("隐藏成功");
                        listMap.remove(position);
                        adapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.showShortToast(baseModel.getMessage());
                    }
                } else {
                    ToastUtil.showShortToast("网络请求失败");
                }

            }
        });
        request.doRequest();
    }

    /**
     * Reloads the current user's profile and stores it through AppUtils.updateProfile, then uses
     * its account flag to pick a confirmation dialog. Without an account the dialog asks about
     * sharing to friends and passes the customer to the two-argument share overload; with an
     * account it asks about sharing to colleagues and sends a ShareCustomerRequest. Both paths
     * take the row's customer ID from listMap when the user confirms, not when this method runs.
     */
    private void share(final int position) {
        startProgress("加载数据中");
        GetUserProfileDataRequest request = new GetUserProfileDataRequest(AppUtils.getUser().getUserID(), new IFeedBack() {
            @Override
            public void feedBack(NetResult netResult) {
                // Progress is closed in both branches here; it opens again only if the user
                // confirms the colleague share.
                if (netResult.isSuccess()) {
                    dismissProgress();
                    ProfileDataModel model = (ProfileDataModel) netResult.getObject();
                    if (model.isResult()) {
                        AppUtils.updateProfile(model.getData());
                        // No account: confirming calls the two-argument share with the
                        // communication share type.
                        if (!model.getData().isHasAccount()) {
                            MaterialDialog dialog = new MaterialDialog.Builder(CommunicationActivity.this)
                                    .negativeText("取消")
                                    .positiveText("确定")
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            dialog.dismiss();
                                            CommunicationModel customerModel = listMap.get(position);
                                            share(customerModel.getCustomerID(), ShareObjectType.ShareObjectTypeCommuication);
                                        }
                                    }).onNegative(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            dialog.dismiss();
                                        }
                                    }).build();
                            dialog.setTitle("提示");
                            dialog.setContent("是否分享到朋友");
                            dialog.show();
                        } else {
                            MaterialDialog dialog = new MaterialDialog.Builder(CommunicationActivity.this)
                                    .negativeText("取消")
                                    .positiveText("确定")
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            dialog.dismiss();
                                            CommunicationModel customerModel = listMap.get(position);
                                            startProgress("分享中");
                                            // Customer-level share request with 1 as its second
                                            // argument; its callback closes the progress first and
                                            // reports the outcome only by toast, leaving the list
                                            // as it is.
                                            ShareCustomerRequest request = new ShareCustomerRequest(customerModel.getCustomerID(), 1, new IFeedBack() {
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
                                    }).onNegative(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            dialog.dismiss();
                                        }
                                    }).build();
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

    /**
     * Creates one swipe button from the given background colour, a fixed width of 71 dp converted
     * to pixels, title text size 18 and the given title colour; every button in the creator uses
     * it, so all widths match.
     */
    private SwipeMenuItem AddMunu(String title, int titlecolor, int Backgroundcolor) {
        SwipeMenuItem menu = new SwipeMenuItem(CommunicationActivity.this);
        menu.setBackground(new ColorDrawable(Backgroundcolor));
        menu.setWidth(AppUtils.dp2px(71));
        menu.setTitle(title);
        menu.setTitleSize(18);
        menu.setTitleColor(titlecolor);
        return menu;
    }

    @Override
    public void onClick(View v) {
        // Search opens SearchActivity with a type extra of 1, and linear_paths2 opens the details
        // screen without the ID extra that row taps pass. Any other id, including the image view
        // registered in initview, falls to default and does nothing.
        switch (v.getId()) {
            case R.id.relative_search:
                Intent intent = new Intent(CommunicationActivity.this, SearchActivity.class);
                intent.putExtra("Intent_SearchActivity_Type", 1);
                startActivity(intent);
                break;
            case R.id.linear_paths2:
                Intent intent1 = new Intent(CommunicationActivity.this, DetailsCommunicationActivity.class);
                startActivity(intent1);
                break;
            default:
                break;
        }

    }

    /**
     * Reached through the generated ViewBinder for tv_contact_list2. Each click builds a new popup
     * with two share labels and shows it below the clicked view; tapping either item only
     * dismisses it.
     */
    @OnClick(R.id.tv_contact_list2)
    public void onButterClick(View v) {
        final PopupWinWidget popupWinWidget = new PopupWinWidget(this, 400);
        Popup kh1 = new Popup("分享到朋友圈");
        Popup kh2 = new Popup("分享给朋友");
        popupWinWidget.addItem(kh1);
        popupWinWidget.addItem(kh2);
        popupWinWidget.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                popupWinWidget.dismiss();
            }
        });
        popupWinWidget.showAsDropDown(v);
    }
    /**
     * The parameters shadow the fields, so the callback uses the values captured at call time. On
     * failure the list is left as it was and the page counter goes back.
     */
    private void getHttp( int ispage, int currentpage, final int isLodingmore) {
        // Calls the base class's onRefresh before building the request.
        super.onRefresh();
        GetCommunicationListRequest request = new GetCommunicationListRequest(ispage,currentpage, new IFeedBack() {
            @Override
            public void feedBack(NetResult netResult) {
                if (netResult.isSuccess()) {
                    CommunicationListModel model = (CommunicationListModel) netResult.getObject();
                    // Mode 0 replaces listMap with the returned page and finishes the pull-down
                    // with status 0; mode 1 appends the page and finishes the pull-up with status
                    // 0.
                    switch (isLodingmore) {
                        case 0:
                            //下拉刷新
                            listMap.clear();
                            listMap.addAll(model.getCommunicationList());
                            adapter.notifyDataSetChanged();
                            refresh_view.refreshFinish(0);


                            break;
                        case 1:
                            //上拉加载更多
                            listMap.addAll(model.getCommunicationList());
                            adapter.notifyDataSetChanged();
                            refresh_view.loadmoreFinish(0);
                            break;
                    }

                } else {
                    ToastUtil.showShortToast("网络请求失败");
                    // 1: failed. A failed page is asked for again at the next load-more.
                    if (isLodingmore == 0) {
                        refresh_view.refreshFinish(1);
                    } else {
                        // Qualified with the activity because the plain name here is the
                        // parameter; a failed request for page 3 sets the field back to 2.
                        CommunicationActivity.this.currentpage--;
                        refresh_view.loadmoreFinish(1);
                    }
                }
            }
        });
        request.doRequest();
    }

}
