/*
 * Lists pending applications in a swipe list whose rows can reveal accept and reject buttons. The
 * type extra decides whether they are the account's or a team's applications. onCreate reads the
 * intent extras, wires the swipe menu, then loads the list through onRefresh. Each accept or
 * reject request re-runs onRefresh on success, or opens the payment popup when the response says
 * payment is needed. The list field is shared with the adapter and is refilled in place after
 * every load.
 */
package com.mivavel.activity.account;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.mivavel.R;
import com.mivavel.activity.AcceptPopupWindow;
import com.mivavel.activity.BaseActivity;
import com.mivavel.adapter.AcceptAplicationAdapter;
import com.mivavel.model.account.AccountApplyResultModel;
import com.mivavel.model.account.ApplyListModel;
import com.mivavel.model.account.ApplyModel;
import com.mivavel.network.IFeedBack;
import com.mivavel.network.NetResult;
import com.mivavel.network.request.account.AcceptTeamApplyRequest;
import com.mivavel.network.request.account.GetAccounApplyListRequest;
import com.mivavel.network.request.account.GetTeamApplyListRequest;
import com.mivavel.network.request.account.RejectTeamApplyRequest;
import com.mivavel.util.AppUtils;
import com.mivavel.util.ToastUtil;
import com.mivavel.widget.ProfileInfoLayout;

import java.util.ArrayList;

public class AcceptApplicationActivity extends BaseActivity {

	/**
	 * Intent extra keys the caller sets. A missing type defaults to 0, which selects the account
	 * list; any other value selects the team list. teamId goes into the team list, accept and
	 * reject requests.
	 */
	public static final String Intent_AcceptApplicationActivity_eid = "Intent_AcceptApplicationActivity_eid";
	public static final String Intent_AcceptApplicationActivity_type = "Intent_AcceptApplicationActivity_type";
	public static final String Intent_AcceptApplicationActivity_teamId = "Intent_AcceptApplicationActivity_teamId";
	public static final String Intent_AcceptApplicationActivity_AccountName = "Intent_AcceptApplicationActivity_AccountName";
	
	@Bind(R.id.user_Title)
	TextView userTitle;
	private AcceptAplicationAdapter adapter;
	private SwipeMenuListView listview;
	/**
	 * Backs the adapter. It is cleared and refilled rather than reassigned, so the adapter keeps
	 * seeing the same list object.
	 */
	private ArrayList<ApplyModel> listMap = new ArrayList<ApplyModel>();
	@Bind(R.id.profile_layout)
	ProfileInfoLayout profileLayout;

	private String eid;
	private int type;
	private String teamId;
	private String accountName;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.accept_application_layout);
		// Binding has to come before userTitle and profileLayout are used just below, or those
		// fields are still null.
		ButterKnife.bind(this);
		// initview creates listview, which the menu setup further down dereferences, so it must
		// run first.
		initview();
		userTitle.setText("接受申请");
		profileLayout.setVisibility(View.GONE);
		
		// The extras are read before onRefresh at the end of this method because every request is
		// built from them.
		eid = getIntent().getStringExtra(Intent_AcceptApplicationActivity_eid);
		type = getIntent().getIntExtra(Intent_AcceptApplicationActivity_type, 0);
		teamId = getIntent().getStringExtra(Intent_AcceptApplicationActivity_teamId);
		accountName = getIntent().getStringExtra(Intent_AcceptApplicationActivity_AccountName);

		SwipeMenuCreator creator = new SwipeMenuCreator() {

			@Override
			public void create(SwipeMenu menu) {

				// Only rows whose view type is 1, as decided by the adapter, get the accept and
				// reject buttons. Every other view type gets an empty menu.
				switch (menu.getViewType()) {
				case 1:
					SwipeMenuItem acceptItem = new SwipeMenuItem(
							getApplicationContext());
					acceptItem.setBackground(new ColorDrawable(Color
							.parseColor("#eb5c01")));
					// set item width
					acceptItem.setWidth(AppUtils.dp2px(71));
					// set item title
					acceptItem.setTitle("接受");
					// set item title fontsize
					acceptItem.setTitleSize(18);
					// set item title font color
					acceptItem.setTitleColor(Color.WHITE);
					// add to menu
					menu.addMenuItem(acceptItem);
					// create reject item
					SwipeMenuItem openItem = new SwipeMenuItem(
							getApplicationContext());
					// set item background
					openItem.setBackground(new ColorDrawable(Color
							.parseColor("#ff0000")));
					// set item width
					openItem.setWidth(AppUtils.dp2px(71));
					// set item title
					openItem.setTitle("拒绝");
					// set item title fontsize
					openItem.setTitleSize(18);
					// set item title font color
					openItem.setTitleColor(Color.WHITE);
					// add to menu
					menu.addMenuItem(openItem);
					break;
				default:

					break;
				}

			}
		};

		listview.setMenuCreator(creator);
		listview.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

			@Override
			public boolean onMenuItemClick(final int position, SwipeMenu menu,
					int index) {
				// index is the button's position in the menu built above: 0 is accept and 1 is
				// reject. position indexes listMap directly because the adapter displays that same
				// list.
				switch (index) {
				case 0:
					final ApplyModel model = listMap.get(position);
					startProgress("提交中");
					AcceptTeamApplyRequest request = new AcceptTeamApplyRequest(eid, teamId, model.getApplyID(), new IFeedBack() {

						@Override
						public void feedBack(NetResult netResult) {
							dismissProgress();
							if (netResult.isSuccess()) {

								AccountApplyResultModel applyResultModel = (AccountApplyResultModel) netResult.getObject();

								// A successful network call can still be a refusal. When result is
								// false, the server's message is shown. When needPay is true, the
								// payment popup appears instead of the list being refreshed.
								if (applyResultModel.isResult()) {
									if (applyResultModel.isNeedPay()) {
										showPay();
									}else{
										ToastUtil.showShortToast("审批成功");
										// Reloads the whole list from the server rather than
										// removing the row locally.
										onRefresh();
									}
								} else {
									ToastUtil.showShortToast(applyResultModel.getMessage());
								}
							} else {
								ToastUtil.showShortToast("网络请求失败");
							}
						}
					});
					request.doRequest();
					break;
				case 1:
					final ApplyModel model1 = listMap.get(position);
					startProgress("提交中");
					// Builds the same kind of request as accept but with RejectTeamApplyRequest.
					// Its callback repeats accept's handling, including the payment branch.
					RejectTeamApplyRequest request1 = new RejectTeamApplyRequest(eid, teamId, model1.getApplyID(), new IFeedBack() {

						@Override
						public void feedBack(NetResult netResult) {
							dismissProgress();
							if (netResult.isSuccess()) {
								AccountApplyResultModel applyResultModel = (AccountApplyResultModel) netResult.getObject();
								
								if (applyResultModel.isResult()) {
									if (applyResultModel.isNeedPay()) {
										showPay();
									}else{
										ToastUtil.showShortToast("审批成功");
										onRefresh();
									}
								} else {
									ToastUtil.showShortToast(applyResultModel.getMessage());
								}
							} else {
								ToastUtil.showShortToast("网络请求失败");
							}
						}
					});
					request1.doRequest();
					break;
				}
				// Returning false lets the swipe list close the opened menu after the click.
				return false;
			}
		});
		onRefresh();
	}

	private void initview() {
		listview = (SwipeMenuListView) findViewById(R.id.home_setlist);
		adapter = new AcceptAplicationAdapter(this, listMap);
		listview.setAdapter(adapter);
	}
	
	@Override
	protected void onRefresh() {
		super.onRefresh();
		startProgress("加载中");
		// type 0 requests the account's list by eid alone; any other type also sends teamId. Both
		// callbacks handle the response identically.
		if (type == 0) {
			GetAccounApplyListRequest request = new GetAccounApplyListRequest(eid, new IFeedBack() {

				@Override
				public void feedBack(NetResult netResult) {
					dismissProgress();
					if (netResult.isSuccess()) {
						ApplyListModel model = (ApplyListModel) netResult.getObject();

						listMap.clear();
						listMap.addAll(model.getApplyList());
						adapter.notifyDataSetChanged();
					} else {
						// On failure listMap is left untouched, so the previous rows stay on
						// screen.
						ToastUtil.showShortToast("网络请求失败");
					}
				}
			});
			request.doRequest();
		}else{
			GetTeamApplyListRequest request = new GetTeamApplyListRequest(eid, teamId, new IFeedBack() {
				
				@Override
				public void feedBack(NetResult netResult) {
					dismissProgress();
					if (netResult.isSuccess()) {
						ApplyListModel model = (ApplyListModel) netResult.getObject();
						
						listMap.clear();
						listMap.addAll(model.getApplyList());
						adapter.notifyDataSetChanged();
					} else {
						// Same failure handling as the account branch: the toast is shown and the
						// old rows remain.
						ToastUtil.showShortToast("网络请求失败");
					}
				}
			});
			request.doRequest();
		}
		
	}
	
	/**
	 * 弹出付费框
	 */
	private void showPay() {
		// Only a btn_number click is handled. It opens AddValidityActivity for this account,
		// passing eid as the account id along with accountName. Any other button id falls through
		// with no action.
		AcceptPopupWindow accept = new AcceptPopupWindow(context, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.btn_number:
					Intent intent = new Intent(context, AddValidityActivity.class);
					intent.putExtra("Intent_AddValidityActivity_accountId", eid);
					intent.putExtra("Intent_AddValidityActivity_accountName", accountName);
					context.startActivity(intent);
					break;
				}
				
			}
		});

		// listview is passed only as the anchor whose window the popup attaches to. Gravity.CENTER
		// with zero offsets centres the popup on screen.
		accept.showAtLocation(listview, Gravity.CENTER, 0, 0);

	}
}
