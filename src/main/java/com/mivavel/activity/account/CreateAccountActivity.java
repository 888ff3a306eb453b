/*
 * Collects a new account's name, phone and description, plus a count option and a month option
 * picked from server-supplied drop-downs, and submits them as a create request. Each pick stores
 * the option's id and shows its text. calPrice requests a quote once both ids are set and writes
 * the price, with a currency suffix, into the price field. Submit runs validation, and
 * onValidationSucceeded sends the form. A true result opens AccountPayActivity with the returned
 * payment id and order number, then closes this screen.
 */
package com.mivavel.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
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
import com.mivavel.network.request.account.CreateAccountRequest;
import com.mivavel.network.request.account.GetCalculatePriceRequest;
import com.mivavel.network.request.account.GetPriceDefineCountListRequest;
import com.mivavel.network.request.account.GetPriceDefineMonthListRequest;
import com.mivavel.util.ToastUtil;
import com.mivavel.widget.PopupWinWidget;
import com.mivavel.widget.ProfileInfoLayout;

public class CreateAccountActivity extends BaseActivity {

    @Bind(R.id.user_Title)
    TextView userTitle;
    @Bind(R.id.profile_layout)
    ProfileInfoLayout profileLayout;
    @NotEmpty(message = "请输入组织名")
    @Bind(R.id.txt_company)
    EditText txtCompany;
    @Bind(R.id.txt_price)
    TextView txtPrice;
    @Bind(R.id.txt_tel)
    EditText txtTel;
    @Bind(R.id.txt_des)
    EditText txtDes;
    @NotEmpty(message = "请选择人数")
    @Bind(R.id.txt_count)
    TextView txtCount;
    @NotEmpty(message = "请选择有效期")
    @Bind(R.id.txt_day)
    TextView txtDay;

    /**
     * countId and monthId are null until the matching popup item is chosen. calPrice and the
     * create request both read them.
     */
    private String countId;
    private String monthId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_account_layout);
        ButterKnife.bind(this);
        userTitle.setText("创建组织");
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
                // Submit only triggers validation, and the create request is sent from
                // onValidationSucceeded.
                validator.validate();
                break;
            case R.id.txt_count: {
                startProgress("加载数据中");
                GetPriceDefineCountListRequest request = new GetPriceDefineCountListRequest(new IFeedBack() {
                    @Override
                    public void feedBack(NetResult netResult) {
                        // The progress indicator closes before the result is inspected, so
                        // failures do not leave it showing.
                        dismissProgress();
                        if (netResult.isSuccess()) {
                            final PriceDefineCountListModel model = (PriceDefineCountListModel) netResult.getObject();
                            // The popup is rebuilt for each response, matching the tapped field's
                            // width, with one entry per option holding its display name and id.
                            final PopupWinWidget popupWinWidget = new PopupWinWidget(CreateAccountActivity.this, view.getWidth());
                            for (PriceDefineCountModel countModel : model.getPriceDefineList()) {
                                Popup popup = new Popup(countModel.getDefineName(), countModel.getID());
                                popupWinWidget.addItem(popup);
                            }
                            popupWinWidget.showAsDropDown(view);
                            popupWinWidget.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    popupWinWidget.dismiss();
                                    txtCount.setText(popupWinWidget.getItemAtIndex(position).getText());
                                    // For example, if the user picks a count before any month,
                                    // monthId is still null, so calPrice returns and the price
                                    // field keeps its text.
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
                            final PopupWinWidget popupWinWidget = new PopupWinWidget(CreateAccountActivity.this, view.getWidth());
                            for (PriceDefineMonthModel countModel : model.getPriceDefineList()) {
                                Popup popup = new Popup(countModel.getDefineName(), countModel.getID());
                                popupWinWidget.addItem(popup);
                            }
                            popupWinWidget.showAsDropDown(view);
                            popupWinWidget.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    popupWinWidget.dismiss();
                                    txtDay.setText(popupWinWidget.getItemAtIndex(position).getText());
                                    // With a count already chosen, this pick completes the pair
                                    // and calPrice sends the quote request.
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
     * Returns early unless both ids are set. Otherwise it shows a placeholder in the price field
     * and sends the two ids. No progress dialog is used, so the form stays usable while the quote
     * is pending.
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
                    // A false result or a failed request leaves the placeholder showing, and no
                    // toast is raised.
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
        CreateAccountRequest request = new CreateAccountRequest(txtCompany.getText().toString(), txtTel.getText().toString(), txtDes.getText().toString(), countId, monthId, new IFeedBack() {
            @Override
            public void feedBack(NetResult netResult) {
                dismissProgress();
                if (netResult.isSuccess()) {
                    AccountPriceResultModel model = (AccountPriceResultModel) netResult.getObject();
                    if (model.isResult()) {
                        Intent intent = new Intent(CreateAccountActivity.this, AccountPayActivity.class);
                        intent.putExtra("Intent_AccountPayActivity_Paymentid", model.getPaymentID());
                        intent.putExtra("Intent_AccountPayActivity_OrderNo", model.getOrderNo());
                        startActivity(intent);
                        // Closing this activity after starting the payment screen keeps the back
                        // button from returning to the submitted form.
                        finish();
                    } else {
                        // On a rejected request the server's message is shown and the form stays
                        // filled for another attempt.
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
