/*
 * Shows the customer list in a pull-to-refresh list with swipe menus, loading it page by page
 * through GetCustomerListRequest: a pull reloads page 1 and replaces the rows, and a load-more
 * fetches the next page and appends it. The first window focus starts that refresh automatically.
 * Each row's menu items depend on the adapter's view type. The menu click listener maps the tapped
 * index back to look, yincang or share, so the creator and the listener must keep the same item
 * order. Sharing first fetches the user's profile to choose colleagues or friends as the target.
 */
package com.mivavel.activity.customer;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;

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
import com.mivavel.adapter.CustomerAdapter;
import com.mivavel.model.BaseModel;
import com.mivavel.model.ShareObjectType;
import com.mivavel.model.customer.CustomerListModel;
import com.mivavel.model.customer.CustomerModel;
import com.mivavel.model.user.ProfileDataModel;
import com.mivavel.network.IFeedBack;
import com.mivavel.network.NetResult;
import com.mivavel.network.request.customer.GetCustomerListRequest;
import com.mivavel.network.request.customer.ShareCustomerRequest;
import com.mivavel.network.request.customer.ToggleHiddenCustomerRequest;
import com.mivavel.network.request.user.GetUserProfileDataRequest;
import com.mivavel.util.AppUtils;
import com.mivavel.util.ToastUtil;

import java.util.ArrayList;

/**
 * 客户列表: pull-to-refresh and load-more paging like OfferActivity. The swipe menu of a row
 * depends on the view type CustomerAdapter reports; row taps and "查看" open SelectCustomerActivity.
 */
public class CustomerActivity extends BaseActivity implements View.OnClickListener {
    private CustomerAdapter adapter;
    private PullToRefreshLayout refresh_view;
    /**
     * Guards the one automatic refresh. Window focus is gained again whenever the activity comes
     * back to the front or a dialog closes, so without this flag each of those would reload the
     * list.
     */
    private boolean isFirstIn = true;
    /**
     * Rows shown by the list. It is handed to CustomerAdapter at creation and afterwards only
     * changed in place (clear, addAll, remove), each time followed by notifyDataSetChanged.
     * Positions from row taps and swipe menus index straight into it.
     */
    private ArrayList<CustomerModel> listMap = new ArrayList<>();
    /**
     * Last page requested, starting at 1. A refresh sets it back to 1, a load-more increments it
     * before asking, and a failed load-more decrements it again.
     */
    private int currentpage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_main);
        refresh_view = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        refresh_view.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Resetting before the request means a later load-more asks for page 2, however
                // many pages had been loaded before the pull.
                currentpage = 1;
                getHttp(currentpage, 0);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // The pre-increment asks for the page after the last one. With pages 1 and 2
                // loaded, currentpage is 2 and this asks for 3. If that fails, getHttp brings it
                // back to 2, so the next load-more asks for 3 again.
                getHttp(++currentpage, 1);
            }
        });
        findViewById(R.id.linear_paths2).setOnClickListener(this);
        findViewById(R.id.relative_search).setOnClickListener(this);
        PullableSwipmenuListView listview = (PullableSwipmenuListView) findViewById(R.id.home_setlist);
        adapter = new CustomerAdapter(this, listMap);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A plain tap does the same as the first swipe item.
                look(position);
            }
        });
        // Same item order per view type as OfferActivity: "查看" first, "隐藏" second where present,
        // the share item last ("已分享" for types 1 and 2, "分享" for types 3 and 4).
        listview.setMenuCreator(new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // The view type comes from CustomerAdapter for the row being swiped. A type
                // outside 1 to 4 gets only the "查看" item.
                int type = menu.getViewType();
                menu.addMenuItem(AddMunu("查看", Color.parseColor("#888888"), Color.parseColor("#EEEEEE")));
                if (type == 2 || type == 4) {
                    menu.addMenuItem(AddMunu("隐藏", Color.WHITE, Color.parseColor("#FF994C")));
                }
                if (type == 1 || type == 2) {
                    menu.addMenuItem(AddMunu("已分享", Color.WHITE, Color.GRAY));
                } else if (type == 3 || type == 4) {
                    menu.addMenuItem(AddMunu("分享", Color.WHITE, Color.parseColor("#ec5b01")));
                }
            }
        });
        listview.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Decodes the tapped item from its index and the row's view type. A type 4 row has
                // 查看, 隐藏 and 分享, so index 1 hides and index 2 falls to the last branch and shares.
                // A type 1 row has 查看 and 已分享, so its index 1 skips the hide branch and shares
                // only if the customer's isShare() is false.
                int type = menu.getViewType();
                if (index == 0) {
                    look(position);
                } else if (index == 1 && (type == 2 || type == 4)) {
                    yincang(position);
                } else if (type == 3 || type == 4 || !listMap.get(position).isShare()) {
                    share(position);
                }
                // Returning false lets SwipeMenuListView close the opened menu after the click.
                return false;
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs only on the first focus gain, so the first load goes through autoRefresh and the
        // same onRefresh path as a manual pull.
        if (isFirstIn) {
            refresh_view.autoRefresh();
            isFirstIn = false;
        }
    }

    /**
     * Used by both row taps and the first swipe item; position must be a valid index into listMap.
     */
    private void look(int position) {
        Intent intent = new Intent(this, SelectCustomerActivity.class);
        intent.putExtra("Intent_SelectCustomerActivity_EID", listMap.get(position).getCustomerID());
        startActivity(intent);
    }

    //隐藏
    private void yincang(final int position) {
        // Sends ToggleHiddenCustomerRequest with true for the row's customer. The progress dialog
        // is dismissed first in every callback outcome, and the row leaves the list only when the
        // server's result flag is true.
        startProgress("提交数据中");
        new ToggleHiddenCustomerRequest(listMap.get(position).getCustomerID(), true, new IFeedBack() {
            @Override
            public void feedBack(NetResult netResult) {
                dismissProgress();
                // There are two checks: isSuccess covers the network call and isResult covers the
                // server's answer. Each failure shows its own toast and leaves the list unchanged.
                if (netResult.isSuccess()) {
                    BaseModel model = (BaseModel) netResult.getObject();
                    if (model.isResult()) {
                        ToastUtil.showShortToast("隐藏成功");
                        // position is the index captured when the menu was tapped. Removing it and
                        // notifying drops the row without reloading the page.
                        listMap.remove(position);
                        adapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.showShortToast(model.getMessage());
                    }
                } else {
                    ToastUtil.showShortToast("网络请求失败");
                }
            }
        }).doRequest();
    }

    //分享: to colleagues when the user has an organization, else to friends
    private void share(final int position) {
        // Fetches the current user's profile first, because whether the user has an account
        // decides the share target.
        startProgress("加载数据中");
        new GetUserProfileDataRequest(AppUtils.getUser().getUserID(), new IFeedBack() {
            @Override
            public void feedBack(NetResult netResult) {
                dismissProgress();
                if (!netResult.isSuccess()) {
                    ToastUtil.showShortToast("网络请求失败");
                    return;
                }
                ProfileDataModel model = (ProfileDataModel) netResult.getObject();
                if (!model.isResult()) {
                    ToastUtil.showShortToast(model.getMessage());
                    return;
                }
                // The fresh profile is stored only after both the network and the result checks
                // have passed.
                AppUtils.updateProfile(model.getData());
                // Final so the dialog callback can read it. True shares to colleagues through
                // shareToMate; false uses the two-argument share with ShareObjectTypeCommuication.
                // The dialog text names the same target.
                final boolean hasAccount = model.getData().isHasAccount();
                MaterialDialog dialog = new MaterialDialog.Builder(CustomerActivity.this)
                        .negativeText("取消")
                        .positiveText("确定")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                                // The customer ID is read from listMap when the user confirms, not
                                // when the menu was tapped.
                                String customerID = listMap.get(position).getCustomerID();
                                if (!hasAccount) {
                                    share(customerID, ShareObjectType.ShareObjectTypeCommuication);
                                } else {
                                    shareToMate(customerID);
                                }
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
                dialog.setContent(hasAccount ? "是否分享到同事" : "是否分享到朋友");
                dialog.show();
            }
        }).doRequest();
    }

    /**
     * Shares the customer through ShareCustomerRequest and shows "分享成功" or the server's message;
     * listMap is not changed here.
     */
    private void shareToMate(String customerID) {
        startProgress("分享中");
        new ShareCustomerRequest(customerID, 1, new IFeedBack() {
            @Override
            public void feedBack(NetResult netResult) {
                dismissProgress();
                if (netResult.isSuccess()) {
                    BaseModel shareResult = (BaseModel) netResult.getObject();
                    ToastUtil.showShortToast(shareResult.isResult() ? "分享成功" : shareResult.getMessage());
                } else {
                    ToastUtil.showShortToast("网络请求失败");
                }
            }
        }).doRequest();
    }

    /**
     * Builds one swipe item with a width of 71 dp converted by AppUtils.dp2px and a title size of
     * 18. Because every item has this width, a type 2 or 4 row opens a 213 dp menu with three
     * items, and a type 1 or 3 row opens a 142 dp menu with two.
     */
    private SwipeMenuItem AddMunu(String title, int titlecolor, int Backgroundcolor) {
        SwipeMenuItem menu = new SwipeMenuItem(this);
        menu.setBackground(new ColorDrawable(Backgroundcolor));
        menu.setWidth(AppUtils.dp2px(71));
        menu.setTitle(title);
        menu.setTitleSize(18);
        menu.setTitleColor(titlecolor);
        return menu;
    }

    @Override
    public void onClick(View v) {
        // The search area opens SearchActivity with 4 under "Intent_SearchActivity_Type", and
        // linear_paths2 opens NewCustomerActivity. Any other id does nothing.
        switch (v.getId()) {
            case R.id.relative_search:
                Intent intent = new Intent(this, SearchActivity.class);
                intent.putExtra("Intent_SearchActivity_Type", 4);
                startActivity(intent);
                break;
            case R.id.linear_paths2:
                startActivity(new Intent(this, NewCustomerActivity.class));
                break;
        }
    }

    /**
     * isLodingmore 0 replaces the rows and ends the refresh, 1 appends and ends the load-more.
     */
    protected void getHttp(int currentpage, final int isLodingmore) {
        // The parameter currentpage shadows the field here, so the failure branch below writes the
        // field through CustomerActivity.this.
        new GetCustomerListRequest(1, currentpage, new IFeedBack() {
            @Override
            public void feedBack(NetResult netResult) {
                if (netResult.isSuccess()) {
                    CustomerListModel model = (CustomerListModel) netResult.getObject();
                    // Clearing waits for a successful response, so a failed refresh keeps the old
                    // rows on screen.
                    if (isLodingmore == 0) {
                        listMap.clear();
                    }
                    listMap.addAll(model.getCustomerList());
                    adapter.notifyDataSetChanged();
                    if (isLodingmore == 0) {
                        refresh_view.refreshFinish(0);
                    } else {
                        refresh_view.loadmoreFinish(0);
                    }
                } else {
                    ToastUtil.showShortToast("网络请求失败");
                    // 1: failed. A failed page is asked for again at the next load-more.
                    if (isLodingmore == 0) {
                        refresh_view.refreshFinish(1);
                    } else {
                        // Undoes the pre-increment from onLoadMore: if page 3 failed, the field
                        // goes from 3 back to 2.
                        CustomerActivity.this.currentpage--;
                        refresh_view.loadmoreFinish(1);
                    }
                }
            }
        }).doRequest();
    }
}
