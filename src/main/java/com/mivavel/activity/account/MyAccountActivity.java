/*
 * Account overview screen: shows the user's accounts in a list with a footer that opens search,
 * four count labels, and shortcuts to create, search and the account sub-screens. onRefresh,
 * called once from onCreate, sends three independent requests. One checks whether the user has any
 * account and, if not, offers a dialog to pick an existing one, create one or resume an unpaid
 * order; one fills the list; one fills the counts. Only the first request's callback dismisses the
 * progress shown at the start of onRefresh.
 */
package com.mivavel.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.mivavel.R;
import com.mivavel.activity.BaseActivity;
import com.mivavel.activity.SearchActivity;
import com.mivavel.adapter.AccountAdapter;
import com.mivavel.model.account.AccountDataModel;
import com.mivavel.model.account.AccountListModel;
import com.mivavel.model.account.AccountUserCountsModel;
import com.mivavel.model.account.ExistsAccountUserModel;
import com.mivavel.network.IFeedBack;
import com.mivavel.network.NetResult;
import com.mivavel.network.request.account.ExistsAccountUserRequest;
import com.mivavel.network.request.account.GetAccountListRequest;
import com.mivavel.network.request.account.GetAccountUserCountsRequest;
import com.mivavel.util.ToastUtil;
import com.mivavel.widget.NoScrollListView;
import com.mivavel.widget.ProfileInfoLayout;

import java.util.ArrayList;
import java.util.List;

public class MyAccountActivity extends BaseActivity {
    @Bind(R.id.user_Title)
    TextView userTitle;
    @Bind(R.id.home_setlist)
    NoScrollListView homeSetlist;
    @Bind(R.id.profile_layout)
    ProfileInfoLayout profileLayout;
    @Bind(R.id.txt_organize)
    TextView txt_organize;
    @Bind(R.id.shenqingzhong)
    TextView shenqingzhong;
    @Bind(R.id.txt_team)
    TextView txt_team;
    @Bind(R.id.txt_add_organize)
    TextView txt_add_organize;
    @Bind(R.id.txt_add_team)
    TextView txt_add_team;
    /**
     * onClick reuses this field for each shortcut target; the other methods build their own local
     * Intent instead.
     */
    Intent intent;

    /**
     * Backs the adapter and is indexed by list position in the item click handler, so it must stay
     * in step with what the adapter shows; the list callback refills it in place rather than
     * replacing it.
     */
    private List<AccountDataModel> mDataArray = new ArrayList<>();
    private AccountAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_layout);
        ButterKnife.bind(this);
        userTitle.setText("我的组织");
        profileLayout.setVisibility(View.GONE);
        mAdapter = new AccountAdapter(MyAccountActivity.this, R.layout.account_item_layout, mDataArray);
        homeSetlist.setAdapter(mAdapter);
        homeSetlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions map straight onto mDataArray because the list has no header view. The
                // footer added below sits after the last row and has its own click listener.
                AccountDataModel model = mDataArray.get(position);
                Intent intent = new Intent(MyAccountActivity.this, AccountDetailActivity.class);
                intent.putExtra("Intent_AccountDetailActivity_id", model.getAccountID());
                intent.putExtra("Intent_AccountDetailActivity_title", model.getAccountName());
                startActivity(intent);
            }
        });
        // The footer is a third way into the same search screen, alongside the search shortcut and
        // the no-account dialog.
        View footView = View.inflate(this, R.layout.account_more_textview, null);
        footView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSearchView();
            }
        });
        homeSetlist.addFooterView(footView);
        onRefresh();
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        // The three requests below run without waiting for each other, and only the
        // account-existence callback dismisses this progress, so the list or counts may still
        // arrive after it closes.
        startProgress("加载数据中");

        ExistsAccountUserRequest request = new ExistsAccountUserRequest(new IFeedBack() {
            @Override
            public void feedBack(NetResult netResult) {
                dismissProgress();
                if (netResult.isSuccess()) {
                    final ExistsAccountUserModel model = (ExistsAccountUserModel) netResult.getObject();

                    // A false result means the user has no account; when it is true this callback
                    // does nothing more. For example, with hasUnPaid true the neutral button reads
                    // as continue-payment and opens the payment screen with the unpaid payment id
                    // and order number; otherwise it opens account creation.
                    if (!model.isResult()) {
                        String neutralTextValue = "创建新组织";
                        if (model.isHasUnPaid()) {
                            neutralTextValue = "继续支付";
                        }

                        MaterialDialog.Builder builder = new MaterialDialog.Builder(MyAccountActivity.this)
                                .positiveText("选择已有组织")
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        dialog.dismiss();
                                        showSearchView();
                                    }
                                })
                                .negativeText("取消")
                                .onNegative(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        dialog.dismiss();
                                    }
                                })
                                .neutralText(neutralTextValue)
                                .onNeutral(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        dialog.dismiss();
                                        // This rechecks the same flag that chose the button label,
                                        // so the label and the action always agree.
                                        if (model.isHasUnPaid()) {
                                            showPayView(model);
                                        } else {
                                            showCreateView();
                                        }
                                    }
                                });

                        MaterialDialog dialog =builder.build();
                        dialog.setContent("没有组织");
                        dialog.show();
                    }

                } else {
                    ToastUtil.showShortToast("网络请求失败");
                }
            }
        });
        request.doRequest();

        GetAccountListRequest accountListRequest = new GetAccountListRequest(3, null, new IFeedBack() {
            @Override
            public void feedBack(NetResult netResult) {
                if (netResult.isSuccess()) {
                    final AccountListModel model = (AccountListModel) netResult.getObject();
                    // Clearing first means a refresh replaces the rows rather than appending
                    // duplicates.
                    mDataArray.clear();
                    mDataArray.addAll(model.getAccountList());
                    mAdapter.replaceAll(mDataArray);


                } else {
                    ToastUtil.showShortToast("网络请求失败");
                }
            }
        });
        accountListRequest.doRequest();
        // Counts fail independently of the list and the existence check, each with its own toast,
        // so one failed refresh can show up to three network errors.
        GetAccountUserCountsRequest UserCountsRequest = new GetAccountUserCountsRequest(new IFeedBack() {
            @Override
            public void feedBack(NetResult netResult) {
                if (netResult.isSuccess()) {
                    final AccountUserCountsModel model = (AccountUserCountsModel) netResult.getObject();
                    // Each count gets the same unit suffix. A false result leaves the previous
                    // label text and shows the server message instead.
                    if (model.isResult()) {
                        txt_organize.setText(model.getMyAccountCount() + "个");
                        txt_team.setText(model.getMyTeamCount() + "个");
                        txt_add_organize.setText(model.getJoinedAccountCount() + "个");
                        txt_add_team.setText(model.getJoinedTeamCount() + "个");
                    } else {
                        ToastUtil.showShortToast(model.getMessage());
                    }


                } else {
                    ToastUtil.showShortToast("网络请求失败");
                }
            }
        });
        UserCountsRequest.doRequest();

    }

    private void showSearchView() {
        Intent intent = new Intent(MyAccountActivity.this, SearchActivity.class);
        // The footer, the search shortcut and the dialog all reach search through this method, so
        // they share this type value.
        intent.putExtra("Intent_SearchActivity_Type", 5);
        startActivity(intent);
    }

    private void showCreateView() {
        Intent intent = new Intent(MyAccountActivity.this, CreateAccountActivity.class);
        startActivity(intent);
    }

    private void showPayView(ExistsAccountUserModel model) {
        Intent intent = new Intent(MyAccountActivity.this, AccountPayActivity.class);
        // Both extras come from the existence check, so the payment screen receives the order the
        // server reported as unpaid.
        intent.putExtra("Intent_AccountPayActivity_Paymentid", model.getUnPaidPaymentID());
        intent.putExtra("Intent_AccountPayActivity_OrderNo", model.getUnPaidOrderNo());
        startActivity(intent);
    }

    @OnClick({R.id.create_account_layout, R.id.account_search_layout, R.id.rel_organize, R.id.rel_team,
            R.id.rel_add_organize, R.id.rel_add_team, R.id.shenqingzhong})
    public void onClick(View view) {
        // Each id listed in the OnClick annotation has a case here; default only catches ids added
        // to the annotation without a matching case.
        switch (view.getId()) {
            case R.id.create_account_layout:
                showCreateView();
                break;
            case R.id.account_search_layout:
                showSearchView();
                break;
            case R.id.rel_organize:
                intent = new Intent(MyAccountActivity.this, MyorganizeActivity.class);
                startActivity(intent);
                break;
            case R.id.rel_team:
                intent = new Intent(MyAccountActivity.this, MyTeamActivity.class);
                startActivity(intent);
                break;
            case R.id.rel_add_organize:
                intent = new Intent(MyAccountActivity.this, AddOrganizeActivity.class);
                startActivity(intent);
                break;
            case R.id.rel_add_team:
                intent = new Intent(MyAccountActivity.this, AddTeamActivity.class);
                startActivity(intent);
                break;
            case R.id.shenqingzhong:
                intent = new Intent(MyAccountActivity.this, PendIngActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }

    }
}
