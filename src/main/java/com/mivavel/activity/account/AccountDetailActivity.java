/*
 * Shows one account's details, identified by the id passed in the launching intent, and offers
 * actions that depend on the role the server reports. Each resume calls onRefresh, which fetches
 * the account data, its teams and its users in one request. It refills the shared teamArray and
 * mUserArray lists and uses the returned view state to build the team list (showTeam), the user
 * grid (showUser) and the submit button. The button's tag carries the action that onClick(View)
 * later reads: 1 opens team creation, 2 sends a join request for the selected team. Child screens
 * receive eid and ismanager through intent extras.
 */
package com.mivavel.activity.account;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.mivavel.R;
import com.mivavel.activity.BaseActivity;
import com.mivavel.activity.SearchActivity;
import com.mivavel.adapter.AccountAdapter;
import com.mivavel.adapter.AccountTeamAdapter;
import com.mivavel.adapter.AccountUserAdapter;
import com.mivavel.model.BaseModel;
import com.mivavel.model.account.AccountApplyResultModel;
import com.mivavel.model.account.AccountDataModel;
import com.mivavel.model.account.AccountDataWithTeamModel;
import com.mivavel.model.account.AccountListModel;
import com.mivavel.model.account.AccountTeamModel;
import com.mivavel.model.user.ProfileModel;
import com.mivavel.network.IFeedBack;
import com.mivavel.network.NetResult;
import com.mivavel.network.request.account.DeleteTeamRequest;
import com.mivavel.network.request.account.GetAccountDataWithTeamAndUserRequest;
import com.mivavel.network.request.account.GetAccountListRequest;
import com.mivavel.network.request.account.JoinAccountAndTeamRequest;
import com.mivavel.util.AppUtils;
import com.mivavel.util.CustomDialog3;
import com.mivavel.util.ToastUtil;
import com.mivavel.widget.NoScrollGridView;
import com.mivavel.widget.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

public class AccountDetailActivity extends BaseActivity {

    /**
     * Extra keys: the id is passed to every request made here; the title is optional and only
     * fills the txtFangshi label, which a refresh never changes.
     */
    public static final String Intent_AccountDetailActivity_id = "Intent_AccountDetailActivity_id";
    public static final String Intent_AccountDetailActivity_title = "Intent_AccountDetailActivity_title";

    @Bind(R.id.txt_fangshi)
    TextView txtFangshi;
    @Bind(R.id.txt_count)
    TextView txtCount;
    @Bind(R.id.txt_name)
    TextView txtName;
    @Bind(R.id.txt_des)
    TextView txtDes;
    @Bind(R.id.team_list)
    NoScrollListView teamList;
    @Bind(R.id.account_user_gridview)
    NoScrollGridView accountUserGridview;
    @Bind(R.id.user_layout)
    LinearLayout userLayout;
    @Bind(R.id.txt_apply_count)
    TextView txtApplyCount;
    @Bind(R.id.apply_layout)
    RelativeLayout applyLayout;
    @Bind(R.id.home_setlist)
    NoScrollListView homeSetlist;
    @Bind(R.id.layout_zuzhi)
    RelativeLayout layoutzuzhi;
    @Bind(R.id.submit_btn)
    Button submitBtn;

    /**
     * Starts as the intent title; each successful refresh overwrites it with the company name,
     * which is what the apply screen receives.
     */
    private String title;
    /**
     * Account id from the intent; passed to every request and to every child screen opened here.
     */
    private String eid;
    private AccountUserAdapter userAdpater;
    /**
     * True only while the last successful refresh reported view state 1; false before the first
     * response arrives.
     */
    private boolean ismanager;

    /**
     * Cleared and refilled in place by each refresh rather than replaced, so the list object
     * handed to the user adapter stays the same.
     */
    private List<ProfileModel> mUserArray = new ArrayList<>();
    private List<AccountDataModel> mAccountDataArray = new ArrayList<AccountDataModel>();
    private AccountAdapter mAdapter;
    /**
     * Teams of the account, refilled in place by each refresh; read by position in the list
     * listeners and scanned for the selected team when joining.
     */
    private List<AccountTeamModel> teamArray = new ArrayList<>();
    /**
     * Footer of homeSetlist, kept so showOther creates and adds it only once.
     */
    private View footView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_detail_layout);
        ButterKnife.bind(this);
        eid = getIntent().getStringExtra(Intent_AccountDetailActivity_id);
        title = getIntent().getStringExtra(Intent_AccountDetailActivity_title);
        // The label keeps the intent title even after a refresh replaces the title field.
        if (!TextUtils.isEmpty(title))
            txtFangshi.setText(title);

        // ismanager is read when the row is tapped, not now, so before the first refresh completes
        // the user list opens in non-manager mode.
        layoutzuzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                intent.setClass(AccountDetailActivity.this,UserListActivity.class);
                intent.putExtra("Intent_UserListActivity_eid",eid);
                intent.putExtra("Intent_UserListActivity_type",0);
                intent.putExtra("ismanager",ismanager);
                startActivity(intent);

            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing here rather than in onCreate reloads the screen after returning from team
        // creation, the application list or a team detail.
        onRefresh();

    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        startProgress("加载中");

        GetAccountDataWithTeamAndUserRequest request = new GetAccountDataWithTeamAndUserRequest(eid, new IFeedBack() {
            @Override
            public void feedBack(final NetResult netResult) {
              // The progress indicator is dismissed before any check, so it closes on network
              // failure too.
              dismissProgress();
                if (netResult.isSuccess() ) {
                    final AccountDataWithTeamModel model = (AccountDataWithTeamModel) netResult.getObject();
                    // When isResult is false nothing changes and no message is shown; the previous
                    // contents stay on screen.
                    if (model.isResult()) {


                        title=model.getData().getCompanyName();
                        teamArray.clear();
                        teamArray.addAll(model.getTeamList());

                        mUserArray.clear();
                        mUserArray.addAll(model.getUserList());

                        // showTeam does not use ismanager, so calling it before ismanager is
                        // updated changes nothing.
                        showTeam(model.getViewState());
                        // For a user count of 5 this shows "5人组".
                        txtCount.setText(""+model.getData().getUserCount()+"人组");
                        txtName.setText(model.getData().getCompanyName());
                        txtDes.setText(model.getData().getDescription());

                        if(model.getViewState()==1){
                            ismanager=true;
                        }else{
                            ismanager=false;
                        }

                        // Both optional sections are hidden first and re-shown only by the
                        // matching case, so a state that matches no case shows neither; the submit
                        // button is not reset here and keeps whatever the previous refresh set.
                        applyLayout.setVisibility(View.GONE);
                        userLayout.setVisibility(View.GONE);
                        switch (model.getViewState()) {
                            // Manager view: button tagged 1 for team creation, pending application
                            // count shown, users shown with type 1 so the user list allows
                            // removal.
                            case 1:
                                submitBtn.setTag(1);
                                submitBtn.setText("创建团队");
                                submitBtn.setVisibility(View.VISIBLE);
                                applyLayout.setVisibility(View.VISIBLE);
                                txtApplyCount.setText(model.getData().getApplyCount() + "人");
                                showUser(1);
                                break;
                            // Member view: no button, and users shown with type 3 so the user list
                            // opens with removal off.
                            case 2:
                               submitBtn.setVisibility(View.GONE);
                                showUser(3);
                                break;
                            // Non-member view: button tagged 2 for joining; the user grid stays
                            // hidden and showTeam has turned the team list into a picker.
                            case 3:
                               submitBtn.setTag(2);
                                submitBtn.setText("申请加入成员");
                                submitBtn.setVisibility(View.VISIBLE);

                                break;
                        }

                    }

                } else {
                    ToastUtil.showShortToast("网络请求失败");
                }
            }
        });
        request.doRequest();
    }

    @OnClick(R.id.submit_btn)
    public void onClick(View view) {
        // The tag is an Integer set in onRefresh; toString then parseInt turns it back into 1 or
        // 2, and any other value does nothing.
        if (Integer.parseInt(view.getTag().toString())==2) {
             startProgress("申请中");
            // The join request carries the id of the last selected team, or "0" when none is
            // selected; after any tap in the picker at most one team is selected.
            String rid="0";
            for (AccountTeamModel item:teamArray) {
                if(item.isSelect())
                    rid=item.getTeamID();
            }
            JoinAccountAndTeamRequest request = new JoinAccountAndTeamRequest(eid, rid, new IFeedBack() {
                @Override
                public void feedBack(NetResult netResult) {
                 dismissProgress();
                    if (netResult.isSuccess()) {
                        AccountApplyResultModel resultModel = (AccountApplyResultModel) netResult.getObject();
                        if (resultModel.isResult()) {
                            ToastUtil.showShortToast("申请成功");
                            // Reloading after a successful application picks up whatever view
                            // state the server now reports.
                            onRefresh();
                        } else {
                            // When the server declines, its message is shown and the screen is
                            // left unchanged.
                            ToastUtil.showShortToast(resultModel.getMessage());
                        }

                    } else {
                        ToastUtil.showLongToast("网络请求失败");
                    }
                }
            });
            request.doRequest();

        }else if(Integer.parseInt(view.getTag().toString())==1){
            // Team creation gets the account id; the new team appears through onResume's refresh
            // on return.
            Intent intent=new Intent(this, CreateTeamActivity.class);
            intent.putExtra("Intent_CreateTeamActivity_AccountId",eid);
            startActivity(intent);
        }

    }

    /**
     * Fills homeSetlist with an account list fetched with the arguments 3 and null; tapping a row
     * opens another instance of this activity for that account, and the footer opens the search
     * screen.
     */
    private void showOther() {

        mAdapter = new AccountAdapter(AccountDetailActivity.this, R.layout.account_item_layout, mAccountDataArray);
        homeSetlist.setAdapter(mAdapter);
        homeSetlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                AccountDataModel model = mAccountDataArray.get(i);

                Intent intent = new Intent(AccountDetailActivity.this, AccountDetailActivity.class);
                intent.putExtra(Intent_AccountDetailActivity_id, model.getAccountID());
                intent.putExtra(Intent_AccountDetailActivity_title,model.getAccountName());
                startActivity(intent);
            }
        });

        // addFooterView adds another footer on each call, so the footer is created and added only
        // the first time.
        if (footView == null) {
            footView = View.inflate(this, R.layout.account_more_textview, null);
            footView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showSearchView();
                }
            });
            homeSetlist.addFooterView(footView);
        }

        // The adapter is attached before the data arrives and refilled by replaceAll in the
        // callback; no progress indicator is shown for this request.
        GetAccountListRequest accountListRequest = new GetAccountListRequest(3, null, new IFeedBack() {
            @Override
            public void feedBack(NetResult netResult) {

                if (netResult.isSuccess()) {
                    AccountListModel model = (AccountListModel) netResult.getObject();
                    mAccountDataArray.clear();
                    mAccountDataArray.addAll(model.getAccountList());
                    mAdapter.replaceAll(mAccountDataArray);


                } else {
                    ToastUtil.showShortToast("网络请求失败");
                }

            }

        });
        accountListRequest.doRequest();
    }

    /**
     * Shows the user grid bound to mUserArray with a new adapter on each call. Any cell opens the
     * full user list rather than the tapped user; type 1 allows removal there and every other type
     * does not.
     */
    private void showUser(final int type) {
    userLayout.setVisibility(View.VISIBLE);

        userAdpater = new AccountUserAdapter(AccountDetailActivity.this, R.layout.account_user_item_layout,
                mUserArray);

        accountUserGridview.setAdapter(userAdpater);


        accountUserGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent=new Intent(AccountDetailActivity.this,UserListActivity.class);
                intent.putExtra("Intent_UserListActivity_CanRemove",type==1);
                intent.putExtra("Intent_UserListActivity_type",0);
                intent.putExtra("Intent_UserListActivity_eid",eid);
                intent.putExtra("ismanager",ismanager);
                startActivity(intent);
            }
        });

        userAdpater.replaceAll(mUserArray);
    }

    /**
     * Builds a new adapter over teamArray on every call and configures the list for the view
     * state: states 1 and 2 open team details, with swipe deletion only in state 1, and state 3
     * turns rows into a single-choice picker. Any other state sets nothing, so the list keeps its
     * previous adapter.
     */
    private void showTeam(final int type) {
        final AccountTeamAdapter teamAdapter = new AccountTeamAdapter(this, R.layout.account_team_item_layout, teamArray);
        switch (type) {
            case 1:
            case 2:
                // Selection markers and the right image are turned off because rows here open
                // details instead of being picked.
                teamAdapter.setNeedShow(false);
                teamAdapter.setShowRightimage(false);
                teamList.setAdapter(teamAdapter);

                teamList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        AccountTeamModel model = teamArray.get(position);
                        Intent intent = new Intent(AccountDetailActivity.this, TeamDetailActivity.class);
                        intent.putExtra("Intent_TeamDetailActivity_TeamId", model.getTeamID());
                        // type is captured from showTeam's argument and is always 1 or 2 inside
                        // this branch, so every tap opens the team detail.
                        if (type == 1 || type == 2) {
                            startActivity(intent);

                        }
                    }
                });


                // The delete item is built for every row but added only in state 1, so in state 2
                // the swipe menu has no items.
                SwipeMenuCreator creator = new SwipeMenuCreator() {
                    @Override
                    public void create(SwipeMenu menu) {

                        // create "open" item
                        SwipeMenuItem openItem = new SwipeMenuItem(
                                getApplicationContext());
                        // set item background
                        openItem.setBackground(new ColorDrawable(Color.parseColor("#ff0000")));
                        // set item width
                        openItem.setWidth(AppUtils.dp2px(71));
                        // set item title
                        openItem.setTitle("删除");
                        // set item title fontsize
                        openItem.setTitleSize(18);
                        // set item title font color
                        openItem.setTitleColor(Color.WHITE);
                        // only the manager view can delete teams
                        if (type == 1) {
                            menu.addMenuItem(openItem);

                        }
                    }
                };
                // set creator
                teamList.setMenuCreator(creator);

                teamList.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick( final int position, SwipeMenu menu, int index) {

                        // The negative button runs the deletion and the positive one only closes
                        // the dialog.
                        CustomDialog3.Builder customBuilder = new CustomDialog3.Builder(AccountDetailActivity.this);
                        customBuilder.setMessage("删除我的团队不可恢复")
                                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).setNegativeButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                startProgress("删除中");
                                // position is the swiped row's index captured when the menu item
                                // was tapped; the team is looked up at confirm time, so it must
                                // still sit at that index.
                                AccountTeamModel model = teamArray.get(position);
                                DeleteTeamRequest request = new DeleteTeamRequest(model.getTeamID(), new IFeedBack() {
                                    @Override
                                    public void feedBack(NetResult netResult) {
                                        dismissProgress();
                                        if (netResult.isSuccess()) {
                                            BaseModel model = (BaseModel) netResult.getObject();
                                            if (model.isResult()) {
                                                ToastUtil.showShortToast("删除成功");
                                                // The deleted row is removed by the same position
                                                // from both lists (the adapter keeps its own copy).
                                                teamArray.remove(position);
                                                teamAdapter.remove(position);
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
                        });
                        customBuilder.create().show();
                        return false;
                    }
                });

                break;

            case 3://选择团队

                // Selection markers are shown so the chosen team is visible; the right image
                // setting is not touched here.
                teamAdapter.setNeedShow(true);

                teamAdapter.replaceAll(teamArray);
                teamList.setAdapter(teamAdapter);
                teamList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // With two or more teams a tap always leaves only the tapped team
                        // selected: for teams A and B with A selected, tapping A flips A off and
                        // clears B, needToggle becomes true, and A is set back on. With a single
                        // team needToggle stays false, so a tap toggles it on or off.
                        boolean needToggle = false;
                        for (AccountTeamModel item : teamArray) {
                            if (item == teamArray.get(position)) {
                                item.setSelect(!item.isSelect());
                            } else {
                                item.setSelect(false);
                                needToggle = true;
                            }
                        }

                        if (needToggle)
                            teamArray.get(position).setSelect(true);

                        // replaceAll redraws the rows with the new selection flags, which
                        // onClick(View) later scans for the team to join.
                        teamAdapter.replaceAll(teamArray);
                    }
                });
                break;
        }


    }

    /**
     * Reached only from the homeSetlist footer.
     */
    private void showSearchView() {
        Intent intent = new Intent(AccountDetailActivity.this, SearchActivity.class);
        intent.putExtra("Intent_SearchActivity_Type", 5);
        startActivity(intent);
    }

    /**
     * Bound to apply_layout, which is only visible in state 1; the application screen gets the
     * account id and the title, which holds the company name once a refresh has succeeded.
     */
    @OnClick(R.id.apply_layout)
    public void onClick() {

        Intent intent=new Intent(this,AcceptApplicationActivity.class);
        intent.putExtra("Intent_AcceptApplicationActivity_eid",eid);
        intent.putExtra("Intent_AcceptApplicationActivity_AccountName",title);
        startActivity(intent);
    }
}
