/*
 * Shows the teams returned by GetMyOwnerTeamListRequest in a swipe list, loading them in onRefresh
 * and keeping them in listMap, which the adapter shares. Tapping a row opens TeamDetailActivity
 * with that team's ID. Swiping a row reveals a single delete item; after a confirmation dialog it
 * sends DeleteTeamRequest and removes the row locally only when the server reports success. A
 * progress dialog brackets each request, and failures are reported by toast.
 */
package com.mivavel.activity.account;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.mivavel.R;
import com.mivavel.activity.BaseActivity;
import com.mivavel.adapter.AddTeamAdapter;
import com.mivavel.model.BaseModel;
import com.mivavel.model.account.AccountTeamListModel;
import com.mivavel.model.account.AccountTeamModel;
import com.mivavel.network.IFeedBack;
import com.mivavel.network.NetResult;
import com.mivavel.network.request.account.DeleteTeamRequest;
import com.mivavel.network.request.account.GetMyOwnerTeamListRequest;
import com.mivavel.util.AppUtils;
import com.mivavel.util.CustomDialog3;
import com.mivavel.util.ToastUtil;
import com.mivavel.widget.ProfileInfoLayout;

import java.util.ArrayList;

/**
 * 我的团队列表
 */

public class MyTeamActivity extends BaseActivity{

    /**
     * Looked up by findViewById in initview rather than bound by ButterKnife.
     */
    private SwipeMenuListView listview;

    /**
     * Backing list shared with the adapter; onRefresh refills it in place and delete removes from
     * it, so positions in listMap match list rows.
     */
    private ArrayList<AccountTeamModel> listMap;

    private AddTeamAdapter adapter;

    @Bind(R.id.user_Title)
    TextView userTitle;

    @Bind(R.id.profile_layout)
    ProfileInfoLayout profileLayout;

    ArrayList list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_team_layout);
        // Must precede any use of userTitle or profileLayout, which stay null until bound.
        ButterKnife.bind(this);
        // initview creates listMap and adapter, so it has to run before onRefresh, whose callback
        // writes to both.
        initview();
        userTitle.setText("我的团队列表");

        profileLayout.setVisibility(View.GONE);

        onRefresh();
    }

    private void initview() {
        listview = (SwipeMenuListView) findViewById(R.id.home_setlist);
        listMap = new ArrayList<AccountTeamModel>();
        adapter = new AddTeamAdapter(this , listMap);
        listview.setAdapter(adapter);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // No header is added to the list, so the click position indexes listMap directly.
                AccountTeamModel model = listMap.get(position);
                Intent intent = new Intent(MyTeamActivity.this , TeamDetailActivity.class);
                intent.putExtra("Intent_TeamDetailActivity_TeamId" , model.getTeamID());
                startActivity(intent);

            }
        });
        // Every row gets the same one-item menu, so the delete item is always at index 0.
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem openItem = new SwipeMenuItem(
                        getApplicationContext());
                // Red background, with a width of 71 dp converted to pixels by AppUtils.dp2px.
                openItem.setBackground(new ColorDrawable(Color.parseColor("#ff0000")));
                openItem.setWidth(AppUtils.dp2px(71));
                openItem.setTitle("删除");
                openItem.setTitleSize(18);
                openItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(openItem);
            }
        };

        listview.setMenuCreator(creator);

        listview.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                switch (index) {
                    // Index 0 is the only menu item, the delete entry.
                    case 0:        
                        CustomDialog3.Builder customBuilder = new CustomDialog3.Builder(
                                MyTeamActivity.this);
                        // The positive slot carries the cancel label and only dismisses; the
                        // negative slot carries the confirm label and performs the delete.
                        customBuilder.setMessage("删除我的团队不可恢复")
                                .setPositiveButton("取消",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog,
                                                                int which) {
                                                dialog.dismiss();
                                            }
                                        })

                                .setNegativeButton("确定",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog,
                                                                int which) {

                                                dialog.dismiss();
                                                startProgress("删除中");
                                                // position is captured when the menu item is clicked
                                                // and read again here when the user confirms.
                                                AccountTeamModel model = listMap.get(position);
                                                DeleteTeamRequest request = new DeleteTeamRequest(model.getTeamID(), new IFeedBack() {
                                                    @Override
                                                    public void feedBack(NetResult netResult) {
                                                        dismissProgress();
                                                        // isSuccess covers the transport; isResult then
                                                        // carries the server's own verdict, whose message is
                                                        // shown when it refuses.
                                                        if(netResult.isSuccess()){
                                                            BaseModel model = (BaseModel) netResult.getObject();
                                                            if(model.isResult()){

                                                                ToastUtil.showShortToast("删除成功");
                                                                // The row is removed locally instead of reloading,
                                                                // so no second request is made after a delete.
                                                                listMap.remove(position);
                                                                adapter.notifyDataSetChanged();

                                                            }else{
                                                                ToastUtil.showShortToast(model.getMessage());
                                                            }

                                                        }else{
                                                            ToastUtil.showShortToast("网络请求失败");
                                                        }
                                                    }
                                                });
                                                request.doRequest();

                                            }
                                        }).create().show();

                        break;
                }

                // Returning false lets the swipe list close the menu after the click.
                return false;
            }
        });

    }


    @Override
    protected void onRefresh() {
        super.onRefresh();
        startProgress("加载数据中");
        GetMyOwnerTeamListRequest request = new GetMyOwnerTeamListRequest(new IFeedBack() {
            @Override
            public void feedBack(NetResult netResult) {
                dismissProgress();
                if(netResult.isSuccess()){
                    AccountTeamListModel model = (AccountTeamListModel) netResult.getObject();
                    // Clearing and refilling the same instance keeps the adapter's reference
                    // valid; on failure the old rows stay and only a toast appears.
                    listMap.clear();
                    listMap.addAll(model.getTeamList());
                    adapter.notifyDataSetChanged();
                }else{
                    ToastUtil.showShortToast("网络请求失败");
                }
            }
        });
        request.doRequest();

    }

}
