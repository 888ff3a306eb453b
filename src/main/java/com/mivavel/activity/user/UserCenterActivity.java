/*
 * Shows the signed-in user's profile header, four activity counts and a row of honour badges, and
 * opens other screens when the user taps parts of the page. onCreate inflates the layout and then
 * calls ButterKnife.bind, which fills the @Bind fields through the generated binder. initview then
 * attaches plain findViewById listeners. Each onResume calls onRefresh, which fires three
 * independent requests for profile, honours and counts, and each callback writes directly into its
 * own bound views. Tapping an honour sends a tick request, and afterwards both profile and honours
 * are reloaded.
 */
package com.mivavel.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mivavel.R;
import com.mivavel.activity.BaseActivity;
import com.mivavel.activity.SetActivity;
import com.mivavel.activity.account.MyAccountActivity;
import com.mivavel.activity.commuication.CommunicationActivity;
import com.mivavel.activity.customer.CustomerActivity;
import com.mivavel.activity.deal.DealActivity;
import com.mivavel.activity.path.PathActivity;
import com.mivavel.activity.quotation.OfferActivity;
import com.mivavel.model.user.HonourListModel;
import com.mivavel.model.user.HonourModel;
import com.mivavel.model.user.ProfileDataModel;
import com.mivavel.model.user.ProfileModel;
import com.mivavel.model.user.UserActivityDataCountModel;
import com.mivavel.network.IFeedBack;
import com.mivavel.network.NetResult;
import com.mivavel.network.request.user.GetUserActivityDataCountRequest;
import com.mivavel.network.request.user.GetUserHonoursRequest;
import com.mivavel.network.request.user.GetUserProfileDataRequest;
import com.mivavel.network.request.user.TickHonourRequest;
import com.mivavel.util.AppUtils;
import com.mivavel.util.ToastUtil;
import com.mivavel.view.CircleImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class UserCenterActivity extends BaseActivity implements
		View.OnClickListener {
	private TextView btn_set;
	private RelativeLayout rlayout_superiority, rlayout_path;
	private RelativeLayout rlayout_chengjiu2;

	private LinearLayout linear_id2;
	private LinearLayout linear_customer, linear_communication, linear_offer,
			linear_deal;

	/**
	 * Holds the most recent honour list; each successful honour response replaces its contents
	 * completely before the rows are rebuilt.
	 */
	private ArrayList<HonourModel> listMap = new ArrayList();

	/**
	 * These fields are package-private so the generated binder can assign them; they stay null
	 * until ButterKnife.bind runs.
	 */
	@Bind(R.id.txt_num_customer)
	TextView txtNumCustomer;
	@Bind(R.id.txt_num_comu)
	TextView txtNumComu;
	@Bind(R.id.txt_num_quotion)
	TextView txtNumQuotion;
	@Bind(R.id.txt_num_deal)
	TextView txtNumDeal;

	@Bind(R.id.tv_name)
	TextView tvName;
	@Bind(R.id.tv_address)
	TextView tvAddress;
	@Bind(R.id.tv_date)
	TextView tvDate;
	@Bind(R.id.image_headImg)
	CircleImageView imageHeadImg;

	@Bind(R.id.honner_layout)
	LinearLayout honnerLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_center);
		// Binding has to come after setContentView, because the binder looks up required views in
		// the inflated content and would fail before it exists.
		ButterKnife.bind(this);
		initview();

	}

	@Override
	public void onResume() {
		super.onResume();
		// Refreshing here instead of in onCreate reloads the data every time the user returns from
		// a screen started by this one, for example after editing the profile in
		// UserUpdateActivity.
		this.onRefresh();
	}

	private void initview() {
		btn_set = (TextView) findViewById(R.id.btn_set);
		btn_set.setOnClickListener(this);

		rlayout_superiority = (RelativeLayout) findViewById(R.id.rlayout_superiority);
		rlayout_superiority.setOnClickListener(this);

		rlayout_path = (RelativeLayout) findViewById(R.id.rlayout_path);
		rlayout_path.setOnClickListener(this);

		linear_id2 = (LinearLayout) findViewById(R.id.linear_id2);
		linear_id2.setOnClickListener(this);

		linear_customer = (LinearLayout) findViewById(R.id.linear_customer);
		linear_customer.setOnClickListener(this);

		linear_communication = (LinearLayout) findViewById(R.id.linear_communication);
		linear_communication.setOnClickListener(this);

		linear_offer = (LinearLayout) findViewById(R.id.linear_offer);
		linear_offer.setOnClickListener(this);

		linear_deal = (LinearLayout) findViewById(R.id.linear_deal);
		linear_deal.setOnClickListener(this);

		rlayout_chengjiu2 = (RelativeLayout) findViewById(R.id.rlayout_chengjiu2);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		// Each listed id starts exactly one activity, and any other id reaches default and does
		// nothing; re_find and re_profile are routed to onButterClick instead.
		switch (v.getId()) {
		case R.id.linear_id2:
			intent = new Intent(this, UserUpdateActivity.class);
			startActivity(intent);
			break;
		case R.id.btn_set:
			intent = new Intent(this, SetActivity.class);
			startActivity(intent);
			break;
		case R.id.linear_customer:
			intent = new Intent(this, CustomerActivity.class);
			startActivity(intent);
			break;
		case R.id.linear_communication:
			intent = new Intent(this, CommunicationActivity.class);
			startActivity(intent);
			break;
		case R.id.linear_offer:
			intent = new Intent(this, OfferActivity.class);
			startActivity(intent);
			break;
		case R.id.linear_deal:
			intent = new Intent(this, DealActivity.class);
			startActivity(intent);
			break;
		case R.id.rlayout_superiority:
			intent = new Intent(this, SuperiorityActivity.class);
			startActivity(intent);
			break;
		case R.id.rlayout_path:
			intent = new Intent(this, PathActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onRefresh() {
		// The three requests are issued without waiting for one another, so their responses can
		// arrive in any order; each callback updates only its own views.
		super.onRefresh();
		loadProfileInfo();
		loadHonour();
		GetUserActivityDataCountRequest getUserActivityDataCountRequest = new GetUserActivityDataCountRequest(
				AppUtils.getUser().getUserID(), new IFeedBack() {
					@Override
					public void feedBack(NetResult result) {
						// A failed transport shows a generic toast, while a response the server
						// rejects (isResult false) shows the server's own message.
						if (result.isSuccess()) {
							UserActivityDataCountModel dataCountModel = (UserActivityDataCountModel) result
									.getObject();

							if (dataCountModel.isResult()) {
								// Each count gets a unit suffix appended, so a customer count of
								// 12 is displayed as "12人".
								txtNumCustomer.setText(dataCountModel
										.getCustomerCount() + "人");
								txtNumComu.setText(dataCountModel
										.getCommunicationCount() + "次");
								txtNumQuotion.setText(dataCountModel
										.getQuotationCount() + "次");
								txtNumDeal.setText(dataCountModel.getDealCount()
										+ "单");
							} else {
								ToastUtil.showShortToast(dataCountModel.getMessage());
							}

						} else {
							ToastUtil.showShortToast("网络请求失败");
						}
					}
				});

		getUserActivityDataCountRequest.doRequest();
	}

	private void loadHonour() {
		GetUserHonoursRequest HonoursRequest = new GetUserHonoursRequest(
				AppUtils.getUser().getUserID(), new IFeedBack() {
					@Override
					public void feedBack(NetResult result) {
						if (result.isSuccess()) {
							HonourListModel honourListModel = (HonourListModel) result
									.getObject();
							// Clearing the list and removing the old views before rebuilding keeps
							// rows from piling up, since this runs on every resume and after every
							// honour tap.
							listMap.clear();
							listMap.addAll(honourListModel.getHonourList());
							honnerLayout.removeAllViews();

							// The loop variable is final so that each row's click listener
							// captures the model for that particular row.
							for (final HonourModel honourModel : listMap) {
								View view = View
										.inflate(UserCenterActivity.this,
												R.layout.honour_item_layout,
												null);
								ImageView iv = (ImageView) view.findViewById(R.id.honour_item_imageview);
								ImageView ivTick = (ImageView) view.findViewById(R.id.honour_item_sel_img);
								TextView tv = (TextView) view
										.findViewById(R.id.honour_item_textview);
								tv.setText(honourModel.getTitle());
								// The image URL is a fixed host prefix joined directly to the
								// model's img value, and Picasso loads it into iv asynchronously.
								Picasso.with(UserCenterActivity.this)
										.load("http://images.example:8088"
												+ honourModel.getImg())
										.into(iv);
								view.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View view) {
										ToastUtil.showLongToast(honourModel.getTip());
										// The tick callback never looks at the result: on success
										// or failure it reloads both profile and honours, so the
										// tick marks follow whatever state the server now holds.
										TickHonourRequest tickRequest = new TickHonourRequest(honourModel.getHonourValue(), new IFeedBack() {
											@Override
											public void feedBack(NetResult result) {
												loadProfileInfo();
												loadHonour();
											}
										});
										tickRequest.doRequest();
									}
								});
								// The tick image is visible only for selected honours and removed
								// from layout (GONE) for all others.
								ivTick.setVisibility(honourModel.isSelected()?View.VISIBLE:View.GONE);
								honnerLayout.addView(view);
							}
						} else {
							ToastUtil.showShortToast("网络请求失败");
						}
					}
				});
		HonoursRequest.doRequest();
	}

	private void loadProfileInfo() {
		// Unlike the other two requests, which pass the user ID, this one identifies the user by
		// token.
		GetUserProfileDataRequest request = new GetUserProfileDataRequest(AppUtils.getUser().getToken(), new IFeedBack() {
			@Override
			public void feedBack(NetResult netResult) {
				// dismissProgress runs on every response, whether it succeeds or fails, before the
				// result is checked.
				dismissProgress();
				if (netResult.isSuccess()) {
					ProfileDataModel result = (ProfileDataModel) netResult.getObject();
					if (result.isResult()) {
						// The fresh profile is stored through AppUtils before any views are
						// updated.
						AppUtils.updateProfile(result.getData());
						ProfileModel model = result.getData();
						// The avatar URL is the host prefix, "/", the path, "/" and the file name;
						// the loginimage drawable is shown until the image has loaded.
						Picasso.with(context).load("http://images.example:8088/" + model.getPath() + "/" + model.getFileName()).placeholder(context.getResources().getDrawable(R.drawable.loginimage)).into(imageHeadImg);
						tvName.setText(model.getNickName());
						tvAddress.setText(model.getCompanyName());
						tvDate.setText("有效日期");
					} else {
						ToastUtil.showShortToast(result.getMessage());
					}
				} else {
					ToastUtil.showShortToast("网络请求失败");
				}
			}
		});
		request.doRequest();
	}

	@OnClick({ R.id.re_find, R.id.re_profile })
	public void onButterClick(View view) {
		switch (view.getId()) {
			case R.id.re_profile:
				startActivity(new Intent(this, MyAccountActivity.class));
				break;
		}
	}
}
