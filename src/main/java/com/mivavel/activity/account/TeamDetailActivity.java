/*
 * Shows one team, whose id arrives as an intent extra, and reloads its details from the server on
 * every resume. Each load fills the sub-team and member lists and records the account id, owner,
 * owner-change permission and viewer role. It then lays out the screen by role: a manager gets
 * create-sub-team, applications, owner setting, swipe-to-delete and a delete-team popup; a member
 * gets only the member grid; an outsider gets an apply button and single selection of a sub-team.
 * Click handlers read the fields that the last load wrote, so before the first load finishes they
 * see nulls and false.
 */
package com.mivavel.activity.account;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.mivavel.model.account.AccountListModel;
import com.mivavel.model.account.AccountTeamModel;
import com.mivavel.model.account.TeamDataWithDetailInfoModel;
import com.mivavel.model.user.ProfileModel;
import com.mivavel.network.IFeedBack;
import com.mivavel.network.NetResult;
import com.mivavel.network.request.account.DeleteTeamRequest;
import com.mivavel.network.request.account.GetAccountListRequest;
import com.mivavel.network.request.account.GetTeamDataWithDetailInfoRequest;
import com.mivavel.network.request.account.JoinAccountAndTeamRequest;
import com.mivavel.util.AppUtils;
import com.mivavel.util.CustomDialog3;
import com.mivavel.util.ToastUtil;
import com.mivavel.widget.NoScrollGridView;
import com.mivavel.widget.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

public class TeamDetailActivity extends BaseActivity {
    /**
     * Extra key under which callers pass the team id as a String. It is also used here when
     * opening a sub-team in a new instance of this screen.
     */
    public static final String Intent_TeamDetailActivity_TeamId = "Intent_TeamDetailActivity_TeamId";


    // 视图
    @Bind(R.id.txt_fangshi)
    TextView txtFangshi;
    @Bind(R.id.account_user_gridview)
    NoScrollGridView accountUserGridview;
    @Bind(R.id.txt_count)
    TextView txtCount;
    @Bind(R.id.txt_name)
    TextView txtName;
    @Bind(R.id.txt_des)
    TextView txtDes;
    @Bind(R.id.team_list)
    NoScrollListView teamList;
    @Bind(R.id.submit_btn)
    Button submitBtn;
    @Bind(R.id.user_layout)
    LinearLayout userLayout;
    @Bind(R.id.account_search_layout)
    RelativeLayout accountSearchLayout;
    @Bind(R.id.home_setlist)
    NoScrollListView homeSetlist;
    @Bind(R.id.other_layout)
    LinearLayout otherLayout;
    @Bind(R.id.txt_apply_count)
    TextView txtApplyCount;
    @Bind(R.id.apply_layout)
    RelativeLayout applyLayout;
    @Bind(R.id.layoutnum)
    RelativeLayout layoutnum;
    @Bind(R.id.layout_teammanager)
    LinearLayout layoutteammanager;
    @Bind(R.id.tv_manager)
    TextView tvmanager;
    @Bind(R.id.gengduo)
    ImageView gengduo;

    // 数据
    private List<ProfileModel> mUserArray = new ArrayList<>();
    /**
     * Filled only by showOther's account-list request and read by its item clicks.
     */
    private List<AccountDataModel> mAccountDataArray = new ArrayList<>();
    /**
     * Shared by the sub-team adapter, the outsider selection handler, the apply request and the
     * delete callback. Each row's selection state lives in the row model itself.
     */
    private List<AccountTeamModel> teamArray = new ArrayList<>();
    private AccountAdapter mAdapter;
    private AccountUserAdapter userAdpater;
    /**
     * Inflated and attached once, and kept so that repeated showOther calls do not add a second
     * footer.
     */
    private View footView;

    /**
     * Team id from the intent. It is the parent id for new sub-teams, the default target of an
     * application, and the id that deleteTeam removes.
     */
    private String eid;

    //account id
    private String accountId;

    /**
     * Set on each load and checked by layoutteammanager before it opens owner setting.
     */
    private boolean CanSetOwner;
    /**
     * Owner id turned into a String, e.g. 42 becomes "42", and passed to the owner-setting screen.
     */
    private String OwnerID;

    /**
     * True only when the last load reported view state 1. It is forwarded to the user-list and
     * create-team screens.
     */
    private boolean ismanager;

    /**
     * Built once in initpoowincenter and reused on every tap of the more icon.
     */
    private PopupWindow popwindowcenter;
    private View popviewcenter = null;

    private TextView delete;

    /**
     * The layout must be set before ButterKnife.bind, and the bound fields exist only after bind,
     * which is why the listeners come after it. No data is requested here; onResume, which follows
     * onCreate, starts the first load.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.team_detail_layout);
        ButterKnife.bind(this);
        eid = getIntent().getStringExtra(Intent_TeamDetailActivity_TeamId);

        layoutnum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(TeamDetailActivity.this, UserListActivity.class);
                // Type 1 and the current ismanager value go to the full member list. ismanager
                // stays false until a load marks the viewer as manager.
                intent.putExtra("Intent_UserListActivity_eid", eid);
                intent.putExtra("Intent_UserListActivity_type", 1);
                intent.putExtra("ismanager", ismanager);
                startActivity(intent);
            }
        });

        gengduo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCenterpopwin(v);
            }
        });

        initpoowincenter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume makes changes made on child screens, such as a new sub-team,
        // an accepted application or a new owner, show when the user returns.
        onRefresh();
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        startProgress("加载数据中");
        // The callback dismisses the progress dialog in every case. When the request succeeds but
        // the model's result flag is false, nothing else changes and the previous content stays on
        // screen.
        GetTeamDataWithDetailInfoRequest request = new GetTeamDataWithDetailInfoRequest(eid, new IFeedBack() {
            @Override
            public void feedBack(NetResult netResult) {
                dismissProgress();
                if (netResult.isSuccess()) {
                    TeamDataWithDetailInfoModel model = (TeamDataWithDetailInfoModel) netResult.getObject();
                    if (model.isResult()) {
                        accountId = model.getData().getAccountID(); // 客户id
                        CanSetOwner = model.isCanSetOwner();
                        // Both lists are cleared and refilled in place, because the adapters,
                        // click handlers and the apply loop all read these same list objects.
                        teamArray.clear();
                        teamArray.addAll(model.getTeamList());
                        mUserArray.clear();
                        mUserArray.addAll(model.getUserList());
                        // 1 是管理员 2 是成员 3 是其他
                        showTeam(model.getViewState());
                        // The user count gets a "人" suffix, e.g. 5 becomes "5人".
                        txtCount.setText(model.getData().getUserCount() + "人");
                        txtName.setText(model.getData().getTeamName());
                        // The team name also goes into txtFangshi, whose text the applications
                        // screen later receives as the account name.
                        txtFangshi.setText(model.getData().getTeamName());
                        txtDes.setText(model.getData().getDescription());
                        tvmanager.setText(model.getData().getOwnerUserName());
                        OwnerID = model.getData().getOwnerID()+"";

                        if(model.getViewState() == 1){
                            ismanager = true;
                        }else {
                            ismanager = false;
                        }

                        // 1 是管理员 2 是成员 3 是其他
                        applyLayout.setVisibility(View.GONE);
                        // Every optional section is hidden first and shown again only by the
                        // matching case. If the role changes between loads, for instance an
                        // outsider whose application is accepted, sections from the old role do
                        // not linger.
                        otherLayout.setVisibility(View.GONE);
                        layoutteammanager.setVisibility(View.GONE);
                        userLayout.setVisibility(View.GONE);

                        // INVISIBLE keeps the icon's space in the layout, so the header does not
                        // shift when only managers see it.
                        gengduo.setVisibility(View.INVISIBLE);

                        switch (model.getViewState()) {
                            case 1:
                                gengduo.setVisibility(View.VISIBLE);
                                // Tag 1 makes the submit handler open sub-team creation.
                                submitBtn.setTag(1);
                                submitBtn.setText("创建子团队");
                                submitBtn.setVisibility(View.VISIBLE);

                                applyLayout.setVisibility(View.VISIBLE);
                                layoutteammanager.setVisibility(View.VISIBLE);
                                // The count of pending applications, shown with the same "人"
                                // suffix.
                                txtApplyCount.setText(model.getData().getApplyCount() + "人");
                                // Type 1 lets the member list opened from the grid remove users.
                                showUser(1);
                                break;
                            case 2:
                                submitBtn.setVisibility(View.GONE);
                                // Members see the grid with type 3, so the member list opened from
                                // it does not allow removal.
                                showUser(3);
                                break;
                            case 3:
                                // Tag 2 makes the submit handler send an application. No case
                                // shows the member grid to outsiders. Any view state other than 1
                                // to 3 leaves every section hidden and the submit button as the
                                // previous load left it.
                                submitBtn.setTag(2);
                                submitBtn.setText("申请加入团队");
                                submitBtn.setVisibility(View.VISIBLE);

                                break;
                        }
                    }
                } else {
                    // On a network failure the previous content stays on screen.
                    ToastUtil.showShortToast("网络请求失败");
                }
            }
        });
        request.doRequest();
    }

    @OnClick(R.id.layout_teammanager)
    public void layoutteammanager(View view){
        // When the server did not allow setting an owner, the tap does nothing and shows no
        // message.
        if (CanSetOwner) {
            Intent intent = new Intent();
            intent.setClass(TeamDetailActivity.this, SettingTeamOwnerActivity.class);
            intent.putExtra("eid", eid);
            intent.putExtra("OwnerID", OwnerID);
            startActivity(intent);
        }
    }

    @OnClick(R.id.submit_btn)
    public void onClick(View view) {
        // The tag is the one onRefresh set for the viewer's role: 2 for an outsider's application,
        // 1 for a manager's sub-team creation.
        if (Integer.parseInt(view.getTag().toString()) == 2) {
            startProgress("申请中");
            // The sub-team an outsider selected in the list, else this team.
            String rid = eid;
            // showTeam's selection handler leaves at most one row selected, so this picks that
            // row's id, or keeps eid when none is selected.
            for (AccountTeamModel item : teamArray) {
                if (item.isSelect())
                    rid = item.getTeamID();
            }
            // accountId comes from the last load and goes with the chosen team id.
            JoinAccountAndTeamRequest request = new JoinAccountAndTeamRequest(accountId, rid, new IFeedBack() {
                @Override
                public void feedBack(NetResult netResult) {
                    dismissProgress();
                    if (netResult.isSuccess()) {
                        AccountApplyResultModel resultModel = (AccountApplyResultModel) netResult.getObject();
                        if (resultModel.isResult()) {
                            ToastUtil.showShortToast("申请成功");
                            // Reloading after a successful application refreshes counts and the
                            // view state, which may now differ.
                            onRefresh();
                        } else {
                            ToastUtil.showShortToast(resultModel.getMessage());
                        }
                    } else {
                        ToastUtil.showLongToast("网络请求失败");
                    }
                }
            });
            request.doRequest();
        } else if (Integer.parseInt(view.getTag().toString()) == 1) {
            // The new sub-team is created under this team (eid) and the loaded account.
            Intent intent = new Intent(this, CreateTeamActivity.class);
            intent.putExtra("Intent_CreateTeamActivity_AccountId", accountId);
            intent.putExtra("Intent_CreateTeamActivity_ParentId", eid);
            intent.putExtra("Intent_CreateTeamActivity_Type", 1);
            intent.putExtra("ismanager",ismanager);
            startActivity(intent);
        }
    }

    // 显示客户
    private void showOther() {
        // Shows the account section, binds a new adapter over mAccountDataArray and fills it from
        // a request. mAdapter is assigned before the request starts, so the callback always has an
        // adapter to update.
        otherLayout.setVisibility(View.VISIBLE);
        mAdapter = new AccountAdapter(this, R.layout.account_item_layout, mAccountDataArray);
        homeSetlist.setAdapter(mAdapter);
        homeSetlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the detail screen of the tapped account, passing its id and name.
                AccountDataModel model = mAccountDataArray.get(position);
                Intent intent = new Intent(TeamDetailActivity.this, AccountDetailActivity.class);
                intent.putExtra("Intent_AccountDetailActivity_id", model.getAccountID());
                intent.putExtra("Intent_AccountDetailActivity_title", model.getAccountName());
                startActivity(intent);
            }
        });
        // The guard keeps the footer from being added again on later calls. Tapping the footer
        // opens the search screen.
        if (footView == null) {
            footView = View.inflate(this, R.layout.account_more_textview, null);
            footView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showSearchView();
                }
            });
            homeSetlist.addFooterView(footView);
        }
        GetAccountListRequest accountListRequest = new GetAccountListRequest(3, null, new IFeedBack() {
            @Override
            public void feedBack(NetResult netResult) {
                if (netResult.isSuccess()) {
                    AccountListModel model = (AccountListModel) netResult.getObject();
                    mAccountDataArray.clear();
                    mAccountDataArray.addAll(model.getAccountList());
                    // The list is refilled in place and handed to the adapter so the rows redraw.
                    mAdapter.replaceAll(mAccountDataArray);
                } else {
                    ToastUtil.showShortToast("网络请求失败");
                }
            }
        });
        accountListRequest.doRequest();
    }

    // 显示成员
    private void showUser(final int type) {
        // Builds a new adapter on each load. A tap on any cell opens the whole member list, not
        // the tapped user, and removal is allowed there only when type is 1.
        userLayout.setVisibility(View.VISIBLE);
        userAdpater = new AccountUserAdapter(this, R.layout.account_user_item_layout, mUserArray);
        accountUserGridview.setAdapter(userAdpater);
        accountUserGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(TeamDetailActivity.this, UserListActivity.class);
                intent.putExtra("Intent_UserListActivity_CanRemove", type == 1);
                intent.putExtra("Intent_UserListActivity_type", 1);
                intent.putExtra("Intent_UserListActivity_eid", eid);
                startActivity(intent);
            }
        });
        userAdpater.replaceAll(mUserArray);
    }

    // 显示子团队
    private void showTeam(final int type) {
        // A new adapter is built on each load. By default a tap opens the tapped sub-team in
        // another instance of this screen, so sub-teams can be followed level by level.
        final AccountTeamAdapter teamAdapter = new AccountTeamAdapter(this, R.layout.account_team_item_layout, teamArray);
        teamAdapter.setNeedShow(false);
        teamList.setAdapter(teamAdapter);
        teamList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AccountTeamModel model = teamArray.get(position);
                Intent intent = new Intent(TeamDetailActivity.this, TeamDetailActivity.class);
                intent.putExtra(TeamDetailActivity.Intent_TeamDetailActivity_TeamId, model.getTeamID());
                startActivity(intent);
            }
        });

        // Managers (1) get swipe-to-delete on sub-teams. Outsiders (3) get single selection
        // instead of navigation. Members (2) keep plain navigation. A menu of an earlier load as
        // manager goes.
        teamList.setMenuCreator(null);
        teamList.setOnMenuItemClickListener(null);
        switch (type) {
            case 1:
                // 创建一个MenuCreator对象
                SwipeMenuCreator creator = new SwipeMenuCreator() {

                    @Override
                    public void create(SwipeMenu menu) {
                        // A single red delete item, 71 dp wide, with white 18-size text, is added
                        // to each row's swipe menu.
                        SwipeMenuItem openItem = new SwipeMenuItem(
                                getApplicationContext());
                        openItem.setBackground(new ColorDrawable(Color.parseColor("#ff0000")));
                        openItem.setWidth(AppUtils.dp2px(71));
                        openItem.setTitle("删除");
                        openItem.setTitleSize(18);
                        openItem.setTitleColor(Color.WHITE);
                        menu.addMenuItem(openItem);
                    }
                };
                teamList.setMenuCreator(creator);
                teamList.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                        // Deletion goes through a confirmation dialog. The button labelled "取消"
                        // only closes it, and the one labelled "确定" starts the delete request.
                        CustomDialog3.Builder customBuilder = new CustomDialog3.Builder(TeamDetailActivity.this);
                        customBuilder.setMessage("删除我的团队不可恢复").setPositiveButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setNegativeButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                startProgress("删除中");
                                // The row is read by the position captured when the menu was
                                // opened, at the moment the user confirms.
                                final AccountTeamModel model = teamArray.get(position);
                                DeleteTeamRequest request = new DeleteTeamRequest(model.getTeamID(), new IFeedBack() {
                                    @Override
                                    public void feedBack(NetResult netResult) {
                                        dismissProgress();
                                        if (netResult.isSuccess()) {
                                            BaseModel model = (BaseModel) netResult.getObject();
                                            if (model.isResult()) {
                                                ToastUtil.showShortToast("删除成功");
                                                // Only after the server confirms is the row removed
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
                        // Returning false lets the swipe menu close after the tap, while the
                        // dialog stays open.
                        return false;
                    }
                });
                break;
            case 3:
                // Outsiders see selection markers. The adapter is refreshed and set again, and a
                // selection handler replaces the navigation listener set above.
                teamAdapter.setNeedShow(true);
                teamAdapter.replaceAll(teamArray);
                teamList.setAdapter(teamAdapter);
                teamList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The tapped row toggles and every other row is cleared; if any other row
                        // exists, the tapped row is then forced back on. With rows A and B and A
                        // selected, tapping A leaves A selected and B cleared, and tapping B
                        // clears A and selects B. Only a single-row list can be deselected by
                        // tapping again. Rows are matched by reference.
                        boolean needCancel = false;
                        for (AccountTeamModel model : teamArray) {
                            if (model == teamArray.get(position)) {
                                model.setSelect(!model.isSelect());
                            } else {
                                model.setSelect(false);
                                needCancel = true;
                            }
                        }
                        if (needCancel) {
                            teamArray.get(position).setSelect(true);
                        }
                        // Redraws the rows so the new selection markers show.
                        teamAdapter.replaceAll(teamArray);
                    }
                });
                break;
        }

    }

    private void showSearchView() {
        Intent intent = new Intent(this, SearchActivity.class);
        // Opens the search screen with type 5.
        intent.putExtra("Intent_SearchActivity_Type", 5);
        startActivity(intent);
    }

    @OnClick(R.id.apply_layout)
    public void onClick() {

        // Opens the applications screen with the account id as its eid, txtFangshi's text (the
        // team name) as account name, and this team's id. The apply row is visible only to
        // managers.
        Intent intent = new Intent(this, AcceptApplicationActivity.class);
        intent.putExtra("Intent_AcceptApplicationActivity_eid", accountId);
        intent.putExtra("Intent_AcceptApplicationActivity_AccountName", txtFangshi.getText().toString());
        intent.putExtra("Intent_AcceptApplicationActivity_teamId", eid);
        intent.putExtra("Intent_AcceptApplicationActivity_type", 1);
        startActivity(intent);
    }

    private void initpoowincenter() {

        // The popup wraps its content and is focusable. Outside touches are enabled and a
        // background drawable is set, so tapping outside dismisses it.
        popviewcenter = LayoutInflater.from(this).inflate(R.layout.fixingone_pop, null);
        popwindowcenter = new PopupWindow(popviewcenter,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popwindowcenter.setOutsideTouchable(true);
        popwindowcenter.setBackgroundDrawable(new BitmapDrawable());

        delete = (TextView) popviewcenter.findViewById(R.id.delete);

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The delete request starts first and the popup closes right away; the result
                // comes later as a toast.
                deleteTeam();
                popwindowcenter.dismiss();
            }
        });

    }

    private void showCenterpopwin(View view) {
        // The popup is anchored just below the tapped view, the more icon, with no offset. That
        // icon is visible only to managers.
        popwindowcenter.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popwindowcenter.showAsDropDown(view, 0, 0);
    }

    private void deleteTeam(){
        startProgress("正在删除");
        // Deletes this whole team, not a sub-team. On success the screen finishes and returns to
        // the previous one, and on refusal the server's message follows the failure text.
        DeleteTeamRequest reques = new DeleteTeamRequest(eid, new IFeedBack() {
            @Override
            public void feedBack(NetResult netResult) {
                dismissProgress();
                if (netResult.isSuccess()){
                    BaseModel model = (BaseModel) netResult.getObject();
                    if(model.isResult()){
                        ToastUtil.showLongToast("删除成功");
                        finish();
                    }else {
                        ToastUtil.showLongToast("删除失败"+model.getMessage());
                    }
                }else {
                    ToastUtil.showLongToast("删除失败");
                }
            }
        });
        reques.doRequest();
    }

}
