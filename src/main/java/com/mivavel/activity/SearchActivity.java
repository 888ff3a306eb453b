/*
 * Searches one of five kinds of records, chosen by an int intent extra, and shows the results in
 * one shared list whose rows open a detail screen. For every kind but accounts, two filter lists
 * of team members and teams are loaded at start; taps there build comma-joined id strings, a radio
 * group picks which list is used, and a popup sets date and status flags. A search, started from
 * the keyboard's search action or the sousuo view, reads that state together with the keyword at
 * that moment and sends the request for the current kind. Its callback refills that kind's result
 * list in place and swaps in a new adapter. Item clicks then use the same kind value to pick both
 * the list to read and the screen to open.
 */
package com.mivavel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mivavel.R;
import com.mivavel.activity.account.AccountDetailActivity;
import com.mivavel.activity.commuication.DetailsCommunicationActivity;
import com.mivavel.activity.customer.SelectCustomerActivity;
import com.mivavel.activity.deal.SelectDealActivity;
import com.mivavel.activity.quotation.SelectOfferActivity;
import com.mivavel.adapter.AccountAdapter;
import com.mivavel.adapter.CommunicationAdapter;
import com.mivavel.adapter.CustomerAdapter;
import com.mivavel.adapter.DealAdapter;
import com.mivavel.adapter.GetMyTeamUserListAdapter;
import com.mivavel.adapter.OfferAdapter;
import com.mivavel.adapter.SearchMyTeamAdapter;
import com.mivavel.model.Popup;
import com.mivavel.model.account.AccountDataModel;
import com.mivavel.model.account.AccountListModel;
import com.mivavel.model.account.AccountTeamListModel;
import com.mivavel.model.account.AccountTeamModel;
import com.mivavel.model.communiation.CommunicationListModel;
import com.mivavel.model.communiation.CommunicationModel;
import com.mivavel.model.customer.CustomerListModel;
import com.mivavel.model.customer.CustomerModel;
import com.mivavel.model.deal.DealListModel;
import com.mivavel.model.deal.DealModel;
import com.mivavel.model.quotation.QuotationListModel;
import com.mivavel.model.quotation.QuotationModel;
import com.mivavel.model.user.GetMyTeamUserListForSearchListModel;
import com.mivavel.model.user.GetMyTeamUserListForSearchModel;
import com.mivavel.network.IFeedBack;
import com.mivavel.network.NetResult;
import com.mivavel.network.request.account.GetAccountListRequest;
import com.mivavel.network.request.account.GetMyOwnerTeamListRequest;
import com.mivavel.network.request.communication.GetCommunicationListRequest;
import com.mivavel.network.request.customer.GetCustomerListRequest;
import com.mivavel.network.request.deal.GetDealListRequest;
import com.mivavel.network.request.quotation.GetQuotationListRequest;
import com.mivavel.network.request.user.GetMyTeamUserListForSearchRequest;
import com.mivavel.util.ToastUtil;
import com.mivavel.widget.PopupWinWidget;

import java.util.ArrayList;

public class SearchActivity extends BaseActivity {
    /**
     * Extra key read in onCreate; when it is absent type becomes 0, which no switch case handles,
     * so searching and row clicks do nothing.
     */
    public static final String Intent_SearchActivity_Type = "Intent_SearchActivity_Type";

    @Bind(R.id.sousuo)
    TextView sousuo;
    @Bind(R.id.radiobutton1)
    RadioButton radiobutton1;
    @Bind(R.id.radiobutton2)
    RadioButton radiobutton2;
    @Bind(R.id.search_key)
    EditText searchKey;
    @Bind(R.id.tv_noresult)
    TextView tvNoresult;
    @Bind(R.id.home_setlist)
    ListView homeSetlist;
    @Bind(R.id.teamlist)
    ListView teamlist;

    /**
     * Adapter for kind 1 results, created anew on each successful search.
     */
    private CommunicationAdapter adapter;// 活动的适配器

    @Bind(R.id.bt_filter)
    ImageView btFilter;
    @Bind(R.id.backgroundlist)
    ListView backgroundlist;
    @Bind(R.id.relative_search)
    RelativeLayout relativesearch;
    @Bind(R.id.radiogroup)
    RadioGroup radiogroup;

    /**
     * 1 communications, 2 quotations, 3 deals, 4 customers, 5 accounts; fixed for the life of the
     * activity, and it selects the request, the result list and the detail screen.
     */
    private int type;

    /**
     * 0 while radiobutton1 is checked, 1 while radiobutton2 is; passed first to the requests for
     * kinds 1 to 4. It starts at 0 to match radiobutton1 being checked in initview.
     */
    private int selectedchengyuan = 0;
    /**
     * Comma-joined ids of the selected teams, rebuilt on each tap in teamlist. It stays null until
     * the first tap and is sent as it is, even while the member list is the one showing.
     */
    private String teamids;
    /**
     * Comma-joined user ids of the selected members, rebuilt on each tap in backgroundlist; null
     * until the first tap.
     */
    private String memberuserids;
    /**
     * Rows behind the kind 1 results. Row clicks index it by position, so it has to be the same
     * list the adapter on homeSetlist shows.
     */
    private ArrayList<CommunicationModel> listMap = new ArrayList<CommunicationModel>();
    /**
     * Team rows backing tAdapter; each row carries its own selection flag, and the list is
     * refilled in place so the adapter keeps seeing it.
     */
    private ArrayList<AccountTeamModel> tList = new ArrayList<AccountTeamModel>();


    private OfferAdapter quotationAdapter;
    private DealAdapter dealAdapter;
    private CustomerAdapter customerAdapter;
    private AccountAdapter accountAdapter;

    /**
     * One result list per kind. Each is cleared and refilled only by its own search branch and
     * read by the row click for that kind.
     */
    private ArrayList<QuotationModel> quotationListMap = new ArrayList<QuotationModel>();
    private ArrayList<DealModel> dealListMap = new ArrayList<DealModel>();
    private ArrayList<CustomerModel> customerListMap = new ArrayList<CustomerModel>();
    private ArrayList<AccountDataModel> accountListMap = new ArrayList<AccountDataModel>();

    /**
     * Filter values that only the popup sets, each starting at 0. lastDays becomes 3 or 7, the
     * others 1; a popup choice resets them before setting one, so at most one is active.
     */
    private int lastDays = 0;
    private int hide = 0;
    /**
     * These three flags and ismateshare are set only by the customer popup and sent only in the
     * kind 4 request.
     */
    private int iscommunicated = 0;
    private int isquotated = 0;
    private int isdealed = 0;
    private int ismateshare = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_main);
        ButterKnife.bind(this);

        // A missing extra gives 0; see the extra key above.
        type = getIntent().getIntExtra(Intent_SearchActivity_Type, 0);
        // Has to run before the loads below, because it creates mList, mAdapter and tAdapter,
        // which their callbacks fill and refresh.
        initview();
        // The account search takes no member, team or flag filters, so kind 5 hides the filter
        // button and skips loading both filter lists.
        if (type == 5) {
            btFilter.setVisibility(View.GONE);
        } else {
            // Both requests start together. Only the member load shows a progress indicator, and
            // neither waits for the other.
            getMyTeamUserList();
            getMyOwnerTeamListRequest();
        }

    }

    private void initview() {
        // Set before the group listener is attached below, so this initial check does not run that
        // listener's visibility changes.
        radiobutton1.setChecked(true);
        radiobutton2.setChecked(false);
        // tAdapter holds tList itself, so refilling tList and calling notifyDataSetChanged is
        // enough to refresh it.
        tAdapter = new SearchMyTeamAdapter(this);
        tAdapter.setlist(tList);
        teamlist.setAdapter(tAdapter);
        teamlist.setDivider(null);

        teamlist.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row id reported by the adapter is used as the index into tList; the tapped
                // team's flag flips, so a second tap deselects it.
                tList.get((int) id).setSelect(!tList.get((int) id).isSelect());
                tAdapter.notifyDataSetChanged();
                // Rebuilt from every selected row in list order, not just the tapped one. For
                // example, with teams 4 and 9 selected the buffer holds "4,9," and teamids becomes
                // "4,9".
                StringBuffer stringBuffer = new StringBuffer();
                for (AccountTeamModel no : tList) {
                    if (no.isSelect()) {
                        stringBuffer.append(no.getTeamID()).append(",");
                    }
                }
                // strip the trailing comma; nothing selected gives an empty list
                teamids = stringBuffer.length() > 0 ? stringBuffer.substring(0, stringBuffer.length() - 1) : "";
                Log.d("teamids", teamids);

            }
        });

        // mList is created here and never replaced; getMyTeamUserList only clears and refills it,
        // so the adapter's reference stays valid.
        mAdapter = new GetMyTeamUserListAdapter(this);
        mList = new ArrayList<GetMyTeamUserListForSearchModel>();
        mAdapter.setmList(mList);
        backgroundlist.setAdapter(mAdapter);
        backgroundlist.setDivider(null);
        backgroundlist.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same toggle as the team list, but over members.
                mList.get((int) id).setSelect(!mList.get((int) id).isSelect());
                mAdapter.notifyDataSetChanged();
                // For example, with users 12 and 30 selected the buffer holds "12,30," and
                // memberuserids becomes "12,30"; with none selected it becomes "".
                StringBuffer stringBuffer = new StringBuffer();
                for (GetMyTeamUserListForSearchModel no : mList) {
                    if (no.isSelect()) {
                        stringBuffer.append(no.getUserID()).append(",");
                    }
                }
                memberuserids = stringBuffer.length() > 0 ? stringBuffer.substring(0, stringBuffer.length() - 1) : "";
            }
        });

        // The keyboard search action runs the same search as the sousuo view.
        searchKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean res = false;

                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onRefresh();
                    res = true;
                }

                // Returning true only for the search action consumes it; other actions fall
                // through to the default handling.
                return res;
            }
        });

        homeSetlist.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the list for the current kind, which is the list the last
                // successful search put on homeSetlist.
                switch (type) {
                    case 1:
                        CommunicationModel model = listMap.get(position);
                        Intent intent = new Intent(SearchActivity.this, DetailsCommunicationActivity.class);
                        // Each target screen gets the record's id under its own extra key;
                        // accounts also pass the name.
                        intent.putExtra("Intent_DetailsCommunicationActivity_eid",
                                model.getCommunicationID());
                        startActivity(intent);
                        break;
                    case 2:
                        QuotationModel models = quotationListMap.get(position);
                        Intent intent1 = new Intent(SearchActivity.this, SelectOfferActivity.class);
                        intent1.putExtra("Intent_SelectOfferActivity_eid", models.getQuotationID());
                        startActivity(intent1);
                        break;
                    case 3:
                        Intent intent2 = new Intent(SearchActivity.this, SelectDealActivity.class);
                        intent2.putExtra("Intent_SelectDealActivity_eid", dealListMap.get(position).getDealID());
                        startActivity(intent2);
                        break;
                    case 4:
                        Intent intent3 = new Intent(SearchActivity.this, SelectCustomerActivity.class);
                        intent3.putExtra("Intent_SelectCustomerActivity_EID", customerListMap.get(position).getCustomerID());
                        startActivity(intent3);
                        break;
                    case 5:
                        Intent intent4 = new Intent(SearchActivity.this, AccountDetailActivity.class);
                        AccountDataModel dataModel = accountListMap.get(position);
                        intent4.putExtra("Intent_AccountDetailActivity_id", dataModel.getAccountID());
                        intent4.putExtra("Intent_AccountDetailActivity_title", dataModel.getAccountName());
                        startActivity(intent4);
                        break;
                }
            }
        });

        // Switches between the member list and the team list and hides the results, so the user
        // can change filters between searches. Only selectedchengyuan changes; both id strings
        // keep their values.
        radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radiobutton1:// 跟进人的全部成员
                        selectedchengyuan = 0;
                        backgroundlist.setVisibility(View.VISIBLE);
                        teamlist.setVisibility(View.GONE);
                        homeSetlist.setVisibility(View.GONE);
                        break;
                    case R.id.radiobutton2:// 跟进人的责任人的团队成员列表
                        selectedchengyuan = 1;
                        backgroundlist.setVisibility(View.GONE);
                        teamlist.setVisibility(View.VISIBLE);
                        homeSetlist.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }

            }
        });
    }

    /**
     * Runs from the keyboard search action and the sousuo click. Each branch shows progress, sends
     * a request built from the filter fields and the keyword as they are now, and handles the
     * reply in a callback.
     */
    @Override
    protected void onRefresh() {
        super.onRefresh();
        switch (type) {
            case 1:

                startProgress("搜索中");
                // Argument order shared by kinds 1 to 3: member or team mode, team ids, member
                // ids, keyword, hide, lastDays.
                GetCommunicationListRequest request = new GetCommunicationListRequest(
                        selectedchengyuan, this.teamids,
                        this.memberuserids, this.searchKey.getText().toString(), hide, lastDays,
                        new IFeedBack() {

                            @Override
                            public void feedBack(NetResult result) {
                                // The progress indicator is dismissed and both filter lists hidden
                                // whether the request succeeded or failed.
                                dismissProgress();
                                backgroundlist.setVisibility(View.GONE);
                                teamlist.setVisibility(View.GONE);
                                if (result.isSuccess()) {
                                    CommunicationListModel cModel = (CommunicationListModel) result.getObject();
                                    // Cleared and refilled rather than replaced, because the row
                                    // click listener reads this same field.
                                    listMap.clear();
                                    listMap.addAll(cModel.getCommunicationList());
                                    // A new adapter is set on each search, so homeSetlist always
                                    // shows the latest kind's rows, even after the filter lists
                                    // were in view.
                                    adapter = new CommunicationAdapter(SearchActivity.this, listMap);
                                    homeSetlist.setAdapter(adapter);
                                    adapter.notifyDataSetChanged();
                                    // An empty reply shows tvNoresult in place of the list, so a
                                    // successful search that finds nothing looks different from a
                                    // failed one.
                                    if (listMap.isEmpty()) {
                                        tvNoresult.setVisibility(View.VISIBLE);
                                        homeSetlist.setVisibility(View.GONE);
                                    } else {
                                        tvNoresult.setVisibility(View.GONE);
                                        homeSetlist.setVisibility(View.VISIBLE);
                                    }

                                } else {
                                    // On failure the previous results and their visibility stay as
                                    // they were; only the filter lists have been hidden.
                                    ToastUtil.showShortToast("没有找到");
                                }

                            }
                        });
                request.doRequest();
                break;
            case 2:
                startProgress("搜索中");
                // Same arguments as the communication search, but the reply goes to
                // quotationListMap.
                GetQuotationListRequest quotationListRequest = new GetQuotationListRequest(
                        selectedchengyuan, this.teamids,
                        this.memberuserids, this.searchKey.getText().toString(), hide, lastDays,
                        new IFeedBack() {

                            @Override
                            public void feedBack(NetResult result) {
                                dismissProgress();
                                backgroundlist.setVisibility(View.GONE);
                                teamlist.setVisibility(View.GONE);
                                if (result.isSuccess()) {
                                    QuotationListModel cModel = (QuotationListModel) result.getObject();
                                    quotationListMap.clear();
                                    quotationListMap.addAll(cModel.getQuotationList());
                                    quotationAdapter = new OfferAdapter(SearchActivity.this, quotationListMap);
                                    homeSetlist.setAdapter(quotationAdapter);
                                    quotationAdapter.notifyDataSetChanged();
                                    if (quotationListMap.isEmpty()) {
                                        tvNoresult.setVisibility(View.VISIBLE);
                                        homeSetlist.setVisibility(View.GONE);
                                    } else {
                                        tvNoresult.setVisibility(View.GONE);
                                        homeSetlist.setVisibility(View.VISIBLE);
                                    }

                                } else {
                                    ToastUtil.showShortToast("没有找到");
                                }

                            }
                        });
                quotationListRequest.doRequest();
                break;
            case 3:
                startProgress("搜索中");
                // Same arguments again, with the reply going to dealListMap.
                GetDealListRequest dealListRequest = new GetDealListRequest(
                        selectedchengyuan, this.teamids,
                        this.memberuserids, this.searchKey.getText().toString(), hide, lastDays,
                        new IFeedBack() {

                            @Override
                            public void feedBack(NetResult result) {
                                dismissProgress();
                                backgroundlist.setVisibility(View.GONE);
                                teamlist.setVisibility(View.GONE);
                                if (result.isSuccess()) {
                                    DealListModel cModel = (DealListModel) result.getObject();
                                    dealListMap.clear();
                                    dealListMap.addAll(cModel.getDealsList());
                                    dealAdapter = new DealAdapter(SearchActivity.this, dealListMap);
                                    homeSetlist.setAdapter(dealAdapter);
                                    dealAdapter.notifyDataSetChanged();
                                    if (dealListMap.isEmpty()) {
                                        tvNoresult.setVisibility(View.VISIBLE);
                                        homeSetlist.setVisibility(View.GONE);
                                    } else {
                                        tvNoresult.setVisibility(View.GONE);
                                        homeSetlist.setVisibility(View.VISIBLE);
                                    }

                                } else {
                                    ToastUtil.showShortToast("没有找到");
                                }

                            }
                        });
                dealListRequest.doRequest();
                break;
            case 4:
                startProgress("搜索中");
                // The customer request also sends the four customer flags, between hide and
                // lastDays and after lastDays, in the order the constructor takes them.
                GetCustomerListRequest customerListRequest = new GetCustomerListRequest(
                        selectedchengyuan, this.teamids,
                        this.memberuserids, this.searchKey.getText().toString(), hide, iscommunicated, isquotated, isdealed, lastDays, ismateshare
                        , new IFeedBack() {

                    @Override
                    public void feedBack(NetResult result) {
                        dismissProgress();
                        backgroundlist.setVisibility(View.GONE);
                        teamlist.setVisibility(View.GONE);
                        if (result.isSuccess()) {
                            CustomerListModel cModel = (CustomerListModel) result.getObject();
                            customerListMap.clear();
                            customerListMap.addAll(cModel.getCustomerList());
                            customerAdapter = new CustomerAdapter(SearchActivity.this, customerListMap);
                            homeSetlist.setAdapter(customerAdapter);
                            customerAdapter.notifyDataSetChanged();
                            if (customerListMap.isEmpty()) {
                                tvNoresult.setVisibility(View.VISIBLE);
                                homeSetlist.setVisibility(View.GONE);
                            } else {
                                tvNoresult.setVisibility(View.GONE);
                                homeSetlist.setVisibility(View.VISIBLE);
                            }

                        } else {
                            ToastUtil.showShortToast("没有找到");
                        }

                    }
                });
                customerListRequest.doRequest();
                break;
            case 5:
                startProgress("搜索中");
                // Only an int and the keyword are sent; none of the member, team or popup filter
                // values reach this request.
                GetAccountListRequest accountListRequest = new GetAccountListRequest(Integer.MAX_VALUE, searchKey.getText().toString(), new IFeedBack() {
                    @Override
                    public void feedBack(NetResult result) {
                        dismissProgress();
                        backgroundlist.setVisibility(View.GONE);
                        teamlist.setVisibility(View.GONE);
                        if (result.isSuccess()) {
                            AccountListModel cModel = (AccountListModel) result.getObject();
                            accountListMap.clear();
                            accountListMap.addAll(cModel.getAccountList());
                            // The account adapter also takes a row layout, unlike the other kinds'
                            // adapters.
                            accountAdapter = new AccountAdapter(SearchActivity.this, R.layout.account_item_layout, accountListMap);
                            homeSetlist.setAdapter(accountAdapter);
                            accountAdapter.replaceAll(accountListMap);
                            if (accountListMap.isEmpty()) {
                                tvNoresult.setVisibility(View.VISIBLE);
                                homeSetlist.setVisibility(View.GONE);
                            } else {
                                tvNoresult.setVisibility(View.GONE);
                                homeSetlist.setVisibility(View.VISIBLE);
                            }

                        } else {
                            ToastUtil.showShortToast("没有找到");
                        }
                    }
                });
                accountListRequest.doRequest();
                break;
        }


    }

    /**
     * Created in initview, which onCreate calls before either load starts.
     */
    private GetMyTeamUserListAdapter mAdapter;
    private SearchMyTeamAdapter tAdapter;
    private ArrayList<GetMyTeamUserListForSearchModel> mList;

    /**
     * Loads the members shown in backgroundlist, refilling mList in place; a failure leaves it
     * empty and shows a long toast.
     */
    private void getMyTeamUserList() {
        startProgress("请稍后");
        GetMyTeamUserListForSearchRequest request = new GetMyTeamUserListForSearchRequest(new IFeedBack() {
            @Override
            public void feedBack(NetResult result) {
                dismissProgress();
                if (result.isSuccess()) {
                    GetMyTeamUserListForSearchListModel model = (GetMyTeamUserListForSearchListModel) result.getObject();
                    mList.clear();
                    mList.addAll(model.getUserList());
                    mAdapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showLongToast("网络请求失败");
                }
            }
        });
        request.doRequest();
    }

    /**
     * 获取团队列表
     */
    private void getMyOwnerTeamListRequest() {

        // Loads the teams for teamlist without a progress indicator; on success tList is refilled
        // in place, and on failure a short toast is shown and the list stays as it was.
        GetMyOwnerTeamListRequest request = new GetMyOwnerTeamListRequest(new IFeedBack() {
            @Override
            public void feedBack(NetResult result) {
                if (result.isSuccess()) {
                    AccountTeamListModel model = (AccountTeamListModel) result.getObject();
                    tList.clear();
                    tList.addAll(model.getTeamList());
                    tAdapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showShortToast("网络请求失败");
                }
            }
        });
        request.doRequest();
    }

    /**
     * The binder routes the clicks of these three ids here, and the switch tells them apart by
     * view id.
     */
    @OnClick({R.id.bt_cancel, R.id.bt_filter, R.id.sousuo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_cancel:
                finish();
                break;
            case R.id.bt_filter:
                // The customer kind gets a seven-choice popup; every other kind reaches the
                // three-choice popup below.
                if (type == 4) {
                    // The same 400 is subtracted from relativesearch's width for the x offset; for
                    // a 1080-wide bar the popup drops down at x 680.
                    PopupWinWidget popupWin1 = new PopupWinWidget(this, 400);

                    Popup popup_last3days = new Popup("最近三天");
                    Popup popup_last7days = new Popup("最近一周");
                    Popup popup_iscommunicated = new Popup("已沟通");
                    Popup popup_isquotated = new Popup("已报价");
                    Popup popup_isdealed = new Popup("已成交");
                    Popup popup_hide = new Popup("已隐藏");
                    Popup popup_is_shared = new Popup("同事分享");

                    popupWin1.addItem(popup_last3days);
                    popupWin1.addItem(popup_last7days);
                    popupWin1.addItem(popup_iscommunicated);
                    popupWin1.addItem(popup_isquotated);
                    popupWin1.addItem(popup_isdealed);
                    popupWin1.addItem(popup_hide);
                    popupWin1.addItem(popup_is_shared);
                    popupWin1.setOnItemClickListener(new OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position,
                                                long id) {
                            // Resetting all six first means each choice replaces the previous
                            // filter instead of adding to it.
                            hide = 0;
                            iscommunicated = 0;
                            isquotated = 0;
                            isdealed = 0;
                            lastDays = 0;
                            ismateshare = 0;

                            // Positions follow the addItem order above: 0 and 1 set the date range
                            // to 3 or 7, 2 to 6 set one flag each.
                            switch (position) {
                                case 0:
                                    lastDays = 3;
                                    break;
                                case 1:
                                    lastDays = 7;
                                    break;
                                case 2:// 获取已沟通客户
                                    iscommunicated = 1;
                                    break;
                                case 3:// 获取已报价客户
                                    isquotated = 1;
                                    break;
                                case 4:// 获取已成交客户
                                    isdealed = 1;
                                    break;
                                case 5:
                                    hide = 1;
                                    break;
                                case 6:
                                    ismateshare = 1;
                                    break;
                            }
                            // Choosing a filter does not search; the next onRefresh sends it.
                            popupWin1.dismiss();
                        }
                    });

                    popupWin1.showAsDropDown(relativesearch,
                            relativesearch.getWidth() - 400, 0);
                    // Returns so the general popup below is not built for the customer kind.
                    return;
                }

                PopupWinWidget popupWin = new PopupWinWidget(this, 400);

                Popup popup_week = new Popup("最近三天");
                Popup popup_month = new Popup("最近一周");
                // This local named hide shadows the field, which is why the listener below writes
                // SearchActivity.this.hide.
                Popup hide = new Popup("已隐藏");

                popupWin.addItem(popup_week);
                popupWin.addItem(popup_month);
                popupWin.addItem(hide);
                popupWin.setOnItemClickListener(new OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position,
                                            long id) {
                        // Only hide and lastDays are reset, since these kinds send none of the
                        // customer flags.
                        SearchActivity.this.hide = 0;
                        lastDays = 0;
                        switch (position) {
                            case 0:
                                lastDays = 3;
                                break;
                            case 1:
                                lastDays = 7;
                                break;
                            case 2:
                                SearchActivity.this.hide = 1;
                                break;
                        }
                        popupWin.dismiss();
                    }
                });

                popupWin.showAsDropDown(relativesearch, relativesearch.getWidth() - 400, 0);
                break;
            // Runs the same search as the keyboard search action.
            case R.id.sousuo:

                onRefresh();

                break;
        }
    }

    /**
     * Passes every key to the default handling unchanged.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return super.onKeyDown(keyCode, event);
    }


}
