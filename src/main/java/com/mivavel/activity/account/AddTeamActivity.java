/*
 * Lists the teams the user has joined, opens TeamDetailActivity for a tapped row, and lets the
 * user leave a team through a swipe menu after a confirm dialog. onCreate binds the views,
 * initview builds the adapter over listMap and installs the row, swipe-menu and menu-click
 * handlers, and then onRefresh loads the teams. listMap is shared by the adapter, the handlers and
 * the network callbacks. A refresh replaces its contents and a successful exit removes one entry,
 * and each change is followed by notifyDataSetChanged.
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
import com.mivavel.network.request.account.ExitTeamRequest;
import com.mivavel.network.request.account.GetJoinedTeamListRequest;
import com.mivavel.util.AppUtils;
import com.mivavel.util.CustomDialog3;
import com.mivavel.util.ToastUtil;
import com.mivavel.widget.ProfileInfoLayout;

import java.util.ArrayList;

/**
 * 我的团队列表
 */
public class AddTeamActivity extends BaseActivity {

    /**
     * Found by id in initview rather than through the ButterKnife bindings.
     */
    private SwipeMenuListView listview;
    private AddTeamAdapter adapter;
    /**
     * Row data shared by the adapter and all handlers; list positions index straight into it.
     */
    private ArrayList<AccountTeamModel> listMap = new ArrayList<AccountTeamModel>();
    @Bind(R.id.user_Title)
    TextView userTitle;
    @Bind(R.id.profile_layout)
    ProfileInfoLayout profileLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_team_layout);
        ButterKnife.bind(this);
        // initview must run before onRefresh so the adapter exists when the refresh callback
        // notifies it.
        initview();

        userTitle.setText("我的团队列表");
        profileLayout.setVisibility(View.GONE);
        onRefresh();
    }

    private void initview() {

        listview = (SwipeMenuListView) findViewById(R.id.home_setlist);
        adapter = new AddTeamAdapter(this, listMap);
        listview.setAdapter(adapter);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AccountTeamModel model = listMap.get(position);
                Intent intent = new Intent(AddTeamActivity.this, TeamDetailActivity.class);
                // Only the team id is passed to the detail screen.
                intent.putExtra("Intent_TeamDetailActivity_TeamId",model.getTeamID());
                startActivity(intent);
            }
        });

        SwipeMenuCreator creator = new SwipeMenuCreator() {

            // Called by the list to build a row's swipe menu; each call adds one red exit item, so
            // its index is always 0.
            @Override
            public void create(SwipeMenu menu) {
                // create "退出" item
                SwipeMenuItem openItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                openItem.setBackground(new ColorDrawable(Color.parseColor("#ff0000"))
                );

                // set item width
                openItem.setWidth(AppUtils.dp2px(71));
                // set item title
                openItem.setTitle("退出");
                // set item title fontsize
                openItem.setTitleSize(18);
                // set item title font color
                openItem.setTitleColor(Color.WHITE);

                // add to menu
                menu.addMenuItem(openItem);
            }
        };
        // set creator
        listview.setMenuCreator(creator);

        // step 2. listener item click event
        listview.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            // position is final because the dialog listener and the network callback read it after
            // this method has returned.
            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                // Index 0 is the exit item, the only item the creator adds.
                switch (index) {
                    case 0:
                        final String message = "退出我的团队不可恢复";
                        CustomDialog3.Builder customBuilder = new CustomDialog3.Builder(
                                AddTeamActivity.this);
                        // The positive button has the cancel label and only dismisses the dialog;
                        // the negative button has the confirm label and sends the exit request.
                        customBuilder
                                .setMessage(message)
                                .setPositiveButton("取消",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog,
                                                                int which) {
                                                dialog.dismiss();
                                            }
                                        }).setNegativeButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                startProgress("退出中");
                                // The row is read from listMap when the user confirms, using the
                                // position captured when the menu item was tapped.
                                AccountTeamModel model = listMap.get(position);
                                ExitTeamRequest request = new ExitTeamRequest(model.getTeamID(), new IFeedBack() {
                                    @Override
                                    public void feedBack(NetResult result) {
                                        dismissProgress();
                                        if (!result.isSuccess()) {
                                            ToastUtil.showShortToast("网络请求失败");
                                            return;
                                        }
                                        BaseModel model = (BaseModel) result.getObject();
                                        if (model.isResult()) {
                                            ToastUtil.showShortToast("退出成功");
                                            // Removes the row locally instead of reloading, then
                                            // notifies the adapter so the list redraws.
                                            listMap.remove(position);
                                            adapter.notifyDataSetChanged();
                                        } else {
                                            ToastUtil.showShortToast(model.getMessage());
                                        }
                                    }
                                });
                                request.doRequest();
                            }
                        });
                        customBuilder.create().show();
                        break;
                }
                // false : close the menu; true : not close the menu
                return false;
            }
        });
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        // The callback dismisses this dialog before checking the result, so it closes on every
        // outcome.
        startProgress("加载数据中");
        GetJoinedTeamListRequest request = new GetJoinedTeamListRequest(new IFeedBack() {
            @Override
            public void feedBack(NetResult result) {
                dismissProgress();
                if (!result.isSuccess()) {
                    ToastUtil.showShortToast("网络请求失败");
                    return;
                }
                // The model's result flag is not consulted here: any successful network result
                // replaces the rows with getTeamList.
                AccountTeamListModel model = (AccountTeamListModel) result.getObject();

                // The contents are replaced wholesale, so rows from an earlier load never remain
                // alongside new ones.
                listMap.clear();
                listMap.addAll(model.getTeamList());
                adapter.notifyDataSetChanged();
            }
        });
        request.doRequest();
    }
}
