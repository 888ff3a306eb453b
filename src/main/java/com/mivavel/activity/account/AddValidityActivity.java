/*
 * Lets the user pick a count option and a month option for the account passed in the launching
 * Intent, shows a server-computed price, and then submits a payment request. Each pickable field
 * fetches its option list from the server and shows it in a drop-down anchored to that field. A
 * pick stores the option's id, and calPrice asks for a price once both ids are set. Submit runs
 * validation, and onValidationSucceeded sends the account, count and month ids. A true result
 * opens AccountPayActivity with the returned payment id and order number and closes this screen.
 */
package com.mivavel.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mivavel.R;
import com.mivavel.activity.BaseActivity;
import com.mivavel.model.Popup;
import com.mivavel.model.account.AccountPriceResultModel;
import com.mivavel.model.account.PriceDefineCountListModel;
import com.mivavel.model.account.PriceDefineCountModel;
import com.mivavel.model.account.PriceDefineMonthListModel;
import com.mivavel.model.account.PriceDefineMonthModel;
import com.mivavel.network.IFeedBack;
import com.mivavel.network.NetResult;
import com.mivavel.network.request.account.GetCalculatePriceRequest;
import com.mivavel.network.request.account.GetPriceDefineCountListRequest;
import com.mivavel.network.request.account.GetPriceDefineMonthListRequest;
import com.mivavel.network.request.account.PayMoreUsersRequest;
import com.mivavel.util.ToastUtil;
import com.mivavel.widget.PopupWinWidget;
import com.mivavel.widget.ProfileInfoLayout;

public class AddValidityActivity extends BaseActivity {

    /**
     * Extra keys for the launching Intent. The account id is sent with the payment request, and
     * the account name is only displayed.
     */
    public static final String Intent_AddValidityActivity_accountId = "Intent_AddValidityActivity_accountId";
    public static final String Intent_AddValidityActivity_accountName = "Intent_AddValidityActivity_accountName";
    @Bind(R.id.user_Title)
    TextView userTitle;
    @Bind(R.id.profile_layout)
    ProfileInfoLayout profileLayout;
    @Bind(R.id.txt_organize)
    TextView txtCompany;
    @Bind(R.id.txt_price)
    TextView txtPrice;
    @NotEmpty(message = "请选择人数")
    @Bind(R.id.txt_count)
    TextView txtCount;
    @NotEmpty(message = "请选择有效期")
    @Bind(R.id.txt_day)
    TextView txtDay;

    /**
     * accountId comes from the Intent. countId and monthId stay null until the user picks from the
     * matching popup, and both calPrice and the payment request read them.
     */
    private String accountId;
    private String countId;
    private String monthId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_validity_layout);
        ButterKnife.bind(this);

        // getStringExtra returns null for a missing extra, and that null is passed unchanged to
        // PayMoreUsersRequest.
        accountId = getIntent().getStringExtra(Intent_AddValidityActivity_accountId);
        txtCompany.setText(getIntent().getStringExtra(Intent_AddValidityActivity_accountName));
        userTitle.setText("增加组织成员人数");
        profileLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
    }

    @OnClick({R.id.submit_btn, R.id.txt_day, R.id.txt_count})
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.submit_btn:
                // Submit only starts validation. The payment request is sent from
                // onValidationSucceeded, so it waits for the @NotEmpty checks.
                validator.validate();
                break;
            case R.id.txt_count: {
                startProgress("加载数据中");
                GetPriceDefineCountListRequest request = new GetPriceDefineCountListRequest(new IFeedBack() {
                    @Override
                    public void feedBack(NetResult netResult) {
                        // The progress indicator is closed before the result is checked, so it
                        // goes away on both success and failure.
                        dismissProgress();
                        if (netResult.isSuccess()) {
                            final PriceDefineCountListModel model = (PriceDefineCountListModel) netResult.getObject();
                            // A new popup is built for each response, as wide as the tapped field,
                            // with one item per option pairing its display name with its id.
                            final PopupWinWidget popupWinWidget = new PopupWinWidget(AddValidityActivity.this, view.getWidth());
                            for (PriceDefineCountModel countModel : model.getPriceDefineList()) {
                                Popup popup = new Popup(countModel.getDefineName(), countModel.getID());
                                popupWinWidget.addItem(popup);
                            }
                            popupWinWidget.showAsDropDown(view);
                            popupWinWidget.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    popupWinWidget.dismiss();
                                    // The item's text goes to the field and its id to countId.
                                    // calPrice then quotes a price only if a month has also been
                                    // picked.
                                    txtCount.setText(popupWinWidget.getItemAtIndex(position).getText());
                                    countId = popupWinWidget.getItemAtIndex(position).getEid();
                                    calPrice();
                                }
                            });
                        } else {
                            ToastUtil.showShortToast("网络请求失败");
                        }
                    }
                });
                request.doRequest();
                break;
            }
            case R.id.txt_day: {
                startProgress("加载数据中");
                GetPriceDefineMonthListRequest request = new GetPriceDefineMonthListRequest(new IFeedBack() {
                    @Override
                    public void feedBack(NetResult netResult) {
                        dismissProgress();
                        if (netResult.isSuccess()) {
                            final PriceDefineMonthListModel model = (PriceDefineMonthListModel) netResult.getObject();
                            final PopupWinWidget popupWinWidget = new PopupWinWidget(AddValidityActivity.this, view.getWidth());
                            for (PriceDefineMonthModel countModel : model.getPriceDefineList()) {
                                Popup popup = new Popup(countModel.getDefineName(), countModel.getID());
                                popupWinWidget.addItem(popup);
                            }
                            popupWinWidget.showAsDropDown(view);
                            popupWinWidget.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    popupWinWidget.dismiss();
                                    // This mirrors the count case. For example, if countId was
                                    // already set by an earlier pick, this call has both ids and
                                    // sends the price request.
                                    txtDay.setText(popupWinWidget.getItemAtIndex(position).getText());
                                    monthId = popupWinWidget.getItemAtIndex(position).getEid();
                                    calPrice();
                                }
                            });
                        } else {
                            ToastUtil.showShortToast("网络请求失败");
                        }
                    }
                });
                request.doRequest();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Quotes a price for the current pair of ids without a progress dialog. The price field shows
     * a placeholder until the reply replaces it with the price plus a currency suffix. If either
     * id is still empty, the method returns without touching the field, so the first of the two
     * picks shows no price.
     */
    private void calPrice() {
        if (TextUtils.isEmpty(monthId) || TextUtils.isEmpty(countId)) {
            return;
        }
        txtPrice.setText("计算中...");
        GetCalculatePriceRequest request = new GetCalculatePriceRequest(countId, monthId, new IFeedBack() {
            @Override
            public void feedBack(NetResult netResult) {
                if (netResult.isSuccess()) {
                    AccountPriceResultModel model = (AccountPriceResultModel) netResult.getObject();
                    // A failed request or a false result leaves the placeholder text in place, and
                    // no toast is shown.
                    if (model.isResult()) {
                        txtPrice.setText(model.getPrice() + "元");
                    }
                }
            }
        });
        request.doRequest();
    }

    @Override
    public void onValidationSucceeded() {
        super.onValidationSucceeded();
        startProgress("保存中");
        PayMoreUsersRequest request = new PayMoreUsersRequest(accountId, countId, monthId, new IFeedBack() {
            @Override
            public void feedBack(NetResult netResult) {
                dismissProgress();
                if (netResult.isSuccess()) {
                    AccountPriceResultModel model = (AccountPriceResultModel) netResult.getObject();
                    if (model.isResult()) {
                        Intent intent = new Intent(AddValidityActivity.this, AccountPayActivity.class);
                        intent.putExtra("Intent_AccountPayActivity_Paymentid", model.getPaymentID());
                        intent.putExtra("Intent_AccountPayActivity_OrderNo", model.getOrderNo());
                        startActivity(intent);
                        // finish closes this screen, so going back from the payment screen does
                        // not return to the filled form.
                        finish();
                    } else {
                        // A rejected request shows the server's message and keeps the form open
                        // for another try.
                        ToastUtil.showShortToast(model.getMessage());
                    }
                } else {
                    ToastUtil.showShortToast("网络请求失败");
                }
            }
        });
        request.doRequest();
    }
}
