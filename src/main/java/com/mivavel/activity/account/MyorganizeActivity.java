/*
 * Lists the accounts returned by GetMyAccountListRequest in a swipe list backed by listMap,
 * reloading on every onResume. A row whose account status is 2 asks whether to pay and opens
 * AccountPayActivity; other rows open AccountDetailActivity with the account ID and name. Every
 * row's swipe menu has a delete item, and rows of view type 1 add a pay item; delete asks for
 * confirmation, calls DeleteAccountRequest and removes the row only on server success. Progress
 * dialogs bracket both requests, and failures are shown as toasts.
 */
package com.mivavel.activity.account;

import android.app.AlertDialog;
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
import com.mivavel.adapter.MyOrganizeAdapter;
import com.mivavel.model.BaseModel;
import com.mivavel.model.account.AccountDataModel;
import com.mivavel.model.account.AccountListModel;
import com.mivavel.network.IFeedBack;
import com.mivavel.network.NetResult;
import com.mivavel.network.request.account.DeleteAccountRequest;
import com.mivavel.network.request.account.GetMyAccountListRequest;
import com.mivavel.util.AppUtils;
import com.mivavel.util.CustomDialog3;
import com.mivavel.util.ToastUtil;
import com.mivavel.widget.ProfileInfoLayout;

import java.util.ArrayList;

public class MyorganizeActivity extends BaseActivity{
	
	private SwipeMenuListView listview;
	
	private MyOrganizeAdapter adapter;
	
	/**
	 * Created at declaration so initview can hand it to the adapter; onRefresh and delete then
	 * modify this one instance.
	 */
	private ArrayList<AccountDataModel> listMap = new ArrayList<AccountDataModel>();

	@Bind(R.id.user_Title)
	TextView userTitle;

	@Bind(R.id.profile_layout)
	ProfileInfoLayout profileLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Uses the add_team_layout layout, which must contain home_setlist, user_Title and
		// profile_layout.
		setContentView(R.layout.add_team_layout);
		ButterKnife.bind(this);
		initview();
		userTitle.setText("我的组织列表");

		profileLayout.setVisibility(View.GONE);

	}

	/**
	 * Refreshing here rather than in onCreate reloads the list on first start and again whenever
	 * the user comes back, for instance from the pay or detail screens.
	 */
	@Override
	public void onResume() {
		super.onResume();
		onRefresh();
	}

	private void initview() {
		listview = (SwipeMenuListView) findViewById(R.id.home_setlist);
		listview.setDivider(null);
		adapter = new MyOrganizeAdapter(this, listMap);
		listview.setAdapter(adapter);

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				final AccountDataModel model = listMap.get(position);

				// Status 2 rows get a dialog instead of the detail screen; its confirm button
				// carries the unpaid payment ID and order number to AccountPayActivity.
				if (model.getAccountStatus() == 2) {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							MyorganizeActivity.this);

					builder.setTitle("还没付款，去付款？");
					builder.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
													int which) {

									dialog.dismiss();
									Intent intent = new Intent(MyorganizeActivity.this,
											AccountPayActivity.class);
									intent.putExtra("Intent_AccountPayActivity_Paymentid", model.getUnPaidPaymentID());
									intent.putExtra("Intent_AccountPayActivity_OrderNo", model.getUnPaidOrderNo());
									startActivity(intent);

								}
							});
					builder.setNegativeButton("取消",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
													int which) {
									dialog.dismiss();
								}
							});
					builder.create().setCancelable(true);
					builder.show();
				} else {
					Intent intent = new Intent(MyorganizeActivity.this,
							AccountDetailActivity.class);
					intent.putExtra("Intent_AccountDetailActivity_id", model.getAccountID());
					intent.putExtra("Intent_AccountDetailActivity_title", model.getAccountName());
					startActivity(intent);
				}

			}
		});
		SwipeMenuCreator creator = new SwipeMenuCreator() {

			@Override
			public void create(SwipeMenu menu) {

				// Added first on every row, so delete is always index 0 in the click handler.
				SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
				deleteItem.setBackground(new ColorDrawable(Color.parseColor("#ff0000")));
				deleteItem.setWidth(AppUtils.dp2px(71));
				deleteItem.setTitle("删除");
				deleteItem.setTitleSize(18);
				deleteItem.setTitleColor(Color.WHITE);
				menu.addMenuItem(deleteItem);

				// The menu's view type is the row's type from the adapter; only type 1 rows add
				// the pay item, at index 1.
				switch (menu.getViewType()) {
					case 1:
						SwipeMenuItem openItem = new SwipeMenuItem(
								getApplicationContext());
						openItem.setBackground(new ColorDrawable(Color.parseColor("#eb5c01")));
						openItem.setWidth(AppUtils.dp2px(71));
						openItem.setTitle("去付款");
						openItem.setTitleSize(18);
						openItem.setTitleColor(Color.WHITE);
						menu.addMenuItem(openItem);

						break;


				}
			}
		};

		listview.setMenuCreator(creator);

		listview.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
				// Index 0 is delete on every row; index 1 exists only on type 1 rows and opens
				// payment.
				switch (index) {
					case 0:
						CustomDialog3.Builder customBuilder = new CustomDialog3.Builder(
								MyorganizeActivity.this);
						// As in the team list, the positive slot is labelled cancel and only
						// dismisses, while the negative slot is labelled confirm and deletes.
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
												// Looks the account up again by the captured
												// position at confirm time.
												final AccountDataModel model = listMap.get(position);
												DeleteAccountRequest request = new DeleteAccountRequest(model.getAccountID(), new IFeedBack() {
													@Override
													public void feedBack(NetResult netResult) {
														dismissProgress();
														if(netResult.isSuccess()){
															BaseModel model = (BaseModel) netResult.getObject();
															// Only a server-side true result removes the row;
															// otherwise the server's message is toasted.
															if(model.isResult()){

																ToastUtil.showShortToast("删除成功");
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
					case 1:


						// Same pay extras as the status 2 dialog, but sent without asking first.
						final AccountDataModel model = listMap.get(position);

						Intent intent = new Intent(MyorganizeActivity.this,
								AccountPayActivity.class);
						intent.putExtra("Intent_AccountPayActivity_Paymentid", model.getUnPaidPaymentID());
						intent.putExtra("Intent_AccountPayActivity_OrderNo", model.getUnPaidOrderNo());
						startActivity(intent);

						break;

				}

				// False lets the list close the swipe menu after handling.
				return false;
			}
		});

	}


	@Override
	protected void onRefresh() {
		super.onRefresh();
		startProgress("加载数据中");
		GetMyAccountListRequest request = new GetMyAccountListRequest(new IFeedBack() {
			@Override
			public void feedBack(NetResult netResult) {
				dismissProgress();
				if(netResult.isSuccess()){
					AccountListModel model = (AccountListModel) netResult.getObject();
					// Refilled in place so the adapter keeps its reference; a failed request
					// leaves the old rows and shows a toast.
					listMap.clear();
					listMap.addAll(model.getAccountList());
					adapter.notifyDataSetChanged();
				}else{
					ToastUtil.showShortToast("网络请求失败");
				}
			}
		});
		request.doRequest();

	}

}
