/*
 * Shows the price and company for one pending payment, lets the user pick a payment channel, and
 * hands the server-issued charge to the payment library's PaymentActivity. onCreate reads a
 * payment id and order number from the Intent and calls onRefresh, which fetches price data and
 * the channel list into the shared models list. Row taps mark one model as selected, onClick reads
 * that selection and submits the payment, and onActivityResult reports the outcome. accountId,
 * paymentId and orderNo are overwritten by the fetch and then sent by the submit.
 */
package com.mivavel.activity.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mivavel.R;
import com.mivavel.activity.BaseActivity;
import com.mivavel.adapter.PayWayAdapter;
import com.mivavel.model.account.AccountPriceResultModel;
import com.mivavel.model.account.ChannelModel;
import com.mivavel.model.account.ChargeResultModel;
import com.mivavel.network.IFeedBack;
import com.mivavel.network.NetResult;
import com.mivavel.network.request.account.GetPrePayDataRequest;
import com.mivavel.network.request.account.SubmitPaymentRequest;
import com.mivavel.util.ToastUtil;
import com.mivavel.widget.ProfileInfoLayout;
import com.pingplusplus.android.PaymentActivity;

import java.util.ArrayList;
import java.util.List;

public class AccountPayActivity extends BaseActivity {

    @Bind(R.id.user_Title)
    TextView userTitle;
    @Bind(R.id.profile_layout)
    ProfileInfoLayout profileLayout;
    @Bind(R.id.txt_price)
    TextView txtPrice;
    @Bind(R.id.txt_company)
    TextView txtCompany;
    @Bind(R.id.pay_way_listview)
    ListView payWayListview;

    private PayWayAdapter mAdapter;
    /**
     * Backing list shared with mAdapter: the fetch refills it, row taps flip each entry's select
     * flag, and the submit reads those flags.
     */
    private List<ChannelModel> models = new ArrayList<ChannelModel>();
    private String paymentId;
    private String orderNo;
    private String accountId;

    /**
     * Extra keys callers use for the payment id and order number; both must be non-empty or
     * onRefresh loads nothing.
     */
    public static final String Intent_AccountPayActivity_Paymentid = "Intent_AccountPayActivity_Paymentid";
    public static final String Intent_AccountPayActivity_OrderNo = "Intent_AccountPayActivity_OrderNo";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_pay_layout);
        ButterKnife.bind(this);

        paymentId = getIntent().getStringExtra(Intent_AccountPayActivity_Paymentid);
        orderNo = getIntent().getStringExtra(Intent_AccountPayActivity_OrderNo);

        userTitle.setText("付费");
        profileLayout.setVisibility(View.GONE);

        mAdapter = new PayWayAdapter(this,R.layout.account_pay_item_layout,models);

        payWayListview.setAdapter(mAdapter);
        payWayListview.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                // Clears every flag before setting the tapped one, so at most one channel is
                // selected; tapping row 2 after row 0 leaves only row 2 flagged.
                for (ChannelModel model:models) {
                    model.setSelect(false);
                }

                models.get(position).setSelect(true);

                // Hands the adapter the updated list so the rows redraw with the new selection
                // flags.
                mAdapter.replaceAll(models);
            }
        });

        onRefresh();
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();

        // Without both extras there is nothing to look up, so no progress dialog is shown and the
        // price, company and channel list stay empty.
        if (TextUtils.isEmpty(paymentId) || TextUtils.isEmpty(orderNo))
            return;

        startProgress("加载数据中");
        GetPrePayDataRequest request = new GetPrePayDataRequest(paymentId, orderNo, new IFeedBack() {
            @Override
            public void feedBack(NetResult result) {
                // Dismissed before any branch so the dialog also closes on failure.
                dismissProgress();
                if (!result.isSuccess()) {
                    ToastUtil.showShortToast("网络请求失败");
                    return;
                }

                AccountPriceResultModel model = (AccountPriceResultModel) result.getObject();

                if (model.isResult()) {
                    txtPrice.setText("￥"+model.getPrice());
                    txtCompany.setText(model.getCompanyName());
                    // The server's ids replace the ones from the Intent, and the submit request
                    // sends these stored values.
                    accountId = model.getAccountID();
                    paymentId = model.getPaymentID();
                    orderNo = model.getOrderNo();
                    // Replacing the whole list drops any earlier selection, so the user must pick
                    // a channel again after a refresh.
                    models.clear();
                    models.addAll(model.getChannelList());

                    mAdapter.replaceAll(models);
                }else {
                    ToastUtil.showShortToast(model.getMessage());
                }
            }
        });
        request.doRequest();
    }

    @OnClick({R.id.submit_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit_btn:
            {
                // If several models were flagged, the loop would keep the last one; the row-tap
                // handler keeps the selection to a single model.
                String channel = null;
                for (ChannelModel model:models) {
                    if (model.isSelect()) {
                        channel = model.getChannelName();
                    }
                }

                // With no selection, channel stays null, which TextUtils.isEmpty treats as empty,
                // so the user is prompted and no request goes out.
                if (TextUtils.isEmpty(channel)) {
                    ToastUtil.showShortToast("请选择支付方式");
                    return;
                }

                startProgress("支付中");
                // Sends the ids stored by the last successful fetch together with the chosen
                // channel name.
                SubmitPaymentRequest request = new SubmitPaymentRequest(accountId,orderNo,channel,paymentId,0, new IFeedBack() {
                    @Override
                    public void feedBack(NetResult result) {
                        dismissProgress();
                        if (!result.isSuccess()) {
                            ToastUtil.showShortToast("网络请求失败");
                            return;
                        }

                        ChargeResultModel model = (ChargeResultModel) result.getObject();

                        if (model.isResult()) {
                            Intent intent = new Intent(AccountPayActivity.this, PaymentActivity.class);
                            // The charge arrives Base64-encoded; it is decoded into bytes, turned
                            // into text with the platform default charset, and passed under
                            // PaymentActivity's charge extra key.
                            String charge = new String(Base64.decode(model.getChargeStr().getBytes(),Base64.DEFAULT));
                            intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", charge);
                            // Request code 1 is the value onActivityResult checks to recognise
                            // this payment's result.
                            startActivityForResult(intent, 1);
                        }else {
                            ToastUtil.showShortToast(model.getMessage());
                        }
                    }
                });
                request.doRequest();

            }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results carrying RESULT_OK are examined; any other result code shows no message.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                // "success" closes this screen. "cancel" keeps it open, and any other value is
                // reported as a failure and also keeps it open, so the user can try again.
                if (result.equalsIgnoreCase("success")) {
                    ToastUtil.showShortToast("支付成功");
                    finish();
                }else if (result.equalsIgnoreCase("cancel")) {
                    ToastUtil.showShortToast("支付取消");
                }else {
                    ToastUtil.showShortToast("支付失败");
                }
            }
        }
    }
}
