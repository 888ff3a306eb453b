/*
 * One screen both creates a customer and shows or edits an existing one, depending on whether the
 * starting Intent carries a customer id. With an id, onRefresh loads the record into dataModel and
 * the fields, and setEnable locks the form unless the record's ownerStatus is 1. Without one, the
 * name and phone extras prefill a blank form. Company, contact-way and ownership pickers return
 * through onActivityResult, which shows the chosen names and keeps the matching IDs in dataModel,
 * creating it on first use. The create button runs the validator. On success the save builds a new
 * model from the field text plus the IDs in dataModel, posts it, and closes the screen once the
 * server accepts it.
 */
package com.mivavel.activity.customer;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mivavel.R;
import com.mivavel.activity.BaseActivity;
import com.mivavel.activity.commuication.AddcompanyActivity;
import com.mivavel.activity.commuication.DetailsCommunicationActivity;
import com.mivavel.activity.commuication.SelectContactWayPopupWindow;
import com.mivavel.activity.commuication.WayActivity;
import com.mivavel.activity.deal.SelectDealActivity;
import com.mivavel.activity.quotation.SelectOfferActivity;
import com.mivavel.model.BaseModel;
import com.mivavel.model.CompanyModel;
import com.mivavel.model.LabelListModel;
import com.mivavel.model.customer.CustomerDetailModel;
import com.mivavel.model.customer.CustomerModel;
import com.mivavel.network.IFeedBack;
import com.mivavel.network.NetResult;
import com.mivavel.network.request.customer.CreatCustomerRequest;
import com.mivavel.network.request.customer.GetCustomerDataRequest;
import com.mivavel.util.DateUtil;
import com.mivavel.util.ToastUtil;
import com.rey.material.app.DatePickerDialog;
import com.rey.material.app.DialogFragment;

import java.util.ArrayList;
import java.util.Date;

public class NewCustomerActivity extends BaseActivity {
    /**
     * Not bound by ButterKnife but looked up in initview. setEnable dereferences it, so setEnable
     * can only run after initview; onCreate calls initview before onRefresh, whose callback is the
     * only caller.
     */
    private Button btn_create;

    /**
     * txtName is a TextView that only the company picker or a loaded record fills. The NotEmpty
     * rule therefore blocks saving until a company has been chosen.
     */
    @Bind(R.id.txt_name)
    @NotEmpty(message = "请输入公司名字")
    TextView txtName;

    @Bind(R.id.right_shengri_jiantou)
    ImageView right_shengri_jiantou;

    @Bind(R.id.right_guishu_jiantou)
    ImageView right_guishu_jiantou;

    @Bind(R.id.right_gongsi_jiantou)
    ImageView right_gongsi_jiantou;

    @Bind(R.id.right_fangshi_jiantou)
    ImageView right_fangshi_jiantou;

    @Bind(R.id.main_bottom)
    LinearLayout mainBottom;// 底部

    @Bind(R.id.user_superiority)
    TextView userSuperiority;

    @Bind(R.id.txt_nicheng2)
    @NotEmpty(message = "请输入名字")
    EditText txtNicheng2;

    @Bind(R.id.txt_qq)
    EditText txtQq;// qq号

    @Bind(R.id.txt_weixin)
    EditText txtWeixin;//微信号

    @Bind(R.id.txt_guishu)
    TextView txtGuishu;// 归属

    @Bind(R.id.txt_packing)
    TextView txtBirthday;//生日

    @Bind(R.id.txt_package)
    EditText txtEmail;

    @Bind(R.id.txt_prie)
    @NotEmpty(message = "请输入手机号")
    EditText txtPrie;

    /**
     * Shows the chosen contact-way names joined by commas. The matching IDs live in dataModel's
     * touch type ID, not in this field.
     */
    @Bind(R.id.txt_wechat)
    @NotEmpty(message = "请选择认识方式")
    TextView txtWechat;

    /**
     * In detail mode this holds the record loaded by onRefresh. In create mode it stays null until
     * a picker returns or a save starts. The company, contact-way and ownership IDs sent on save
     * come only from here.
     */
    private CustomerModel dataModel;

    /**
     * A null eid selects create mode in initview, while onRefresh loads only a non-empty eid. An
     * empty string therefore shows the detail title and action rows but loads nothing.
     */
    private String eid;
    private String name;
    private String phonenumber;
    /**
     * Extra keys a caller uses to open this screen. EID selects detail mode, while NAME and
     * PHONENUMBER prefill the form only in create mode.
     */
    public static final String Intent_SelectCustomerActivity_EID = "Intent_SelectCustomerActivity_EID";
    public static final String Intent_SelectCustomerActivity_NAME = "Intent_SelectCustomerActivity_NAME";
    public static final String Intent_SelectCustomerActivity_PHONENUMBER = "Intent_SelectCustomerActivity_PHONENUMBER";

    public static final String Intent_NewCustomerActivity_Model = "Intent_NewCustomerActivity_Model";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_customer);
        ButterKnife.bind(this);
        eid = getIntent().getStringExtra(Intent_SelectCustomerActivity_EID);
        name = getIntent().getStringExtra(Intent_SelectCustomerActivity_NAME);
        phonenumber = getIntent().getStringExtra(Intent_SelectCustomerActivity_PHONENUMBER);
        initview();
        onRefresh();
    }

    /**
     * INVISIBLE rather than GONE keeps the button and arrow icons' space, so the layout does not
     * shift when a read-only record is shown. Disabled views receive no clicks, so the pickers
     * bound in onButterClick cannot open on a locked form.
     */
    private void setEnable(boolean isEnable) {
        if (isEnable) {
            btn_create.setVisibility(View.VISIBLE);
            right_shengri_jiantou.setVisibility(View.VISIBLE);
            right_guishu_jiantou.setVisibility(View.VISIBLE);
            right_gongsi_jiantou.setVisibility(View.VISIBLE);
            right_fangshi_jiantou.setVisibility(View.VISIBLE);
        } else {
            btn_create.setVisibility(View.INVISIBLE);
            right_shengri_jiantou.setVisibility(View.INVISIBLE);
            right_guishu_jiantou.setVisibility(View.INVISIBLE);
            right_gongsi_jiantou.setVisibility(View.INVISIBLE);
            right_fangshi_jiantou.setVisibility(View.INVISIBLE);
        }

        txtNicheng2.setEnabled(isEnable);
        txtName.setEnabled(isEnable);
        txtPrie.setEnabled(isEnable);
        txtEmail.setEnabled(isEnable);
        txtBirthday.setEnabled(isEnable);
        txtWechat.setEnabled(isEnable);
        txtQq.setEnabled(isEnable);
        txtWeixin.setEnabled(isEnable);
        txtGuishu.setEnabled(isEnable);
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        // Runs only with a customer id. In create mode nothing is fetched, the form keeps its
        // prefilled values, and setEnable is never called, so every field stays editable.
        if (!TextUtils.isEmpty(eid)) {
            startProgress("加载数据中");
            GetCustomerDataRequest request = new GetCustomerDataRequest(eid, new IFeedBack() {
                @Override
                public void feedBack(NetResult netResult) {
                    dismissProgress();
                    // A network failure and a server-side rejection are reported differently. The
                    // first shows a fixed message, the second shows the message the server
                    // returned in the model.
                    if (netResult.isSuccess()) {
                        CustomerDetailModel detailModel = (CustomerDetailModel) netResult.getObject();
                        if (detailModel.isResult()) {
                            dataModel = detailModel.getData();
                            if (dataModel != null) {
                                // Only ownerStatus 1 makes the form editable. Any other value, for
                                // example 0 or 2, hides the create button and disables every
                                // field.
                                if (dataModel.getOwnerStatus() == 1)
                                    setEnable(true);
                                else
                                    setEnable(false);
                                // Only display names are shown. The company, contact-way and
                                // account IDs stay in dataModel, so a save with unchanged pickers
                                // resends the loaded IDs.
                                txtNicheng2.setText(dataModel.getCustomerName());
                                txtName.setText(dataModel.getCompanyName());
                                txtPrie.setText(dataModel.getMobiles());
                                txtEmail.setText(dataModel.getEmails());
                                txtBirthday.setText(dataModel.getBirthday());
                                txtWechat.setText(dataModel.getTouchTypeName());
                                txtQq.setText(dataModel.getQqNumber());
                                txtWeixin.setText(dataModel.getWeixinNumber());
                                txtGuishu.setText(dataModel.getAccountCompanyName());
                            }
                        } else {
                            ToastUtil.showShortToast(detailModel.getMessage());
                        }
                    } else {
                        ToastUtil.showShortToast("网络请求失败");
                    }
                }
            });
            request.doRequest();
        }
    }

    private void initview() {
        // Detail mode shows the action row block (mainBottom) for communication, quotation and
        // deal. Create mode removes it with GONE and prefills name and phone from the Intent
        // extras.
        if (eid != null) {
            userSuperiority.setText("客户详情");
            mainBottom.setVisibility(View.VISIBLE);
        } else {
            userSuperiority.setText("新增客户");
            txtNicheng2.setText(name);
            txtPrie.setText(phonenumber);
            mainBottom.setVisibility(View.GONE);
        }

        btn_create = (Button) findViewById(R.id.btn_create);
        btn_create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The validator checks the NotEmpty fields and, when all pass, calls
                // onValidationSucceeded, which performs the save.
                validator.validate();
            }
        });
    }

    @OnClick({R.id.txt_name, R.id.txt_wechat, R.id.txt_packing, R.id.txt_guishu})
    public void onButterClick(View view) {
        switch (view.getId()) {
            case R.id.txt_name:
                Intent gongsi = new Intent(this, AddcompanyActivity.class);
                // Passes the customer ID to the company screen only when a record is loaded and
                // has a non-empty ID. In create mode the screen opens without it.
                if (dataModel != null) {
                    if (!TextUtils.isEmpty(dataModel.getCustomerID()))
                        gongsi.putExtra("Intent_AddcompanyActivity_eid", dataModel.getCustomerID());
                }
                startActivityForResult(gongsi, RequestCode_Company);
                break;
            case R.id.txt_wechat:
                Intent intent1 = new Intent(this, WayActivity.class);
                // WayActivity serves both the contact-way and the ownership pickers. Label type 1
                // asks for contact ways and 3 for ownership, and the request code tells
                // onActivityResult which field receives the answer.
                intent1.putExtra("Intent_WayActivity_LabelType", 1);
                startActivityForResult(intent1, RequestCode_Way);
                break;
            case R.id.txt_packing:
                // On confirm, the picked date in milliseconds is formatted as yyyy-MM-dd into the
                // birthday field, and that text is what the save sends. Cancelling leaves the
                // field unchanged.
                DatePickerDialog.Builder builder = new DatePickerDialog.Builder(R.style.Material_App_Dialog_DatePicker_Light) {
                    @Override
                    public void onPositiveActionClicked(DialogFragment fragment) {
                        DatePickerDialog dialog = (DatePickerDialog) fragment.getDialog();
                        txtBirthday.setText(DateUtil.formatDateToString(new Date(dialog.getDate()), "yyyy-MM-dd"));
                        super.onPositiveActionClicked(fragment);
                    }

                    @Override
                    public void onNegativeActionClicked(DialogFragment fragment) {
                        super.onNegativeActionClicked(fragment);
                    }
                };

                long now = new Date().getTime();
                builder.positiveAction("确定")
                        .negativeAction("取消");

                // The allowed range runs from time 0, the Unix epoch, up to the current moment.
                // Birthdays after today cannot be picked, and neither can dates before 1970.
                builder.dateRange(0, now);// min/max
                DialogFragment fragment = DialogFragment.newInstance(builder);
                fragment.show(getSupportFragmentManager(), null);
                break;
            case R.id.txt_guishu:
                Intent intent3 = new Intent(this, WayActivity.class);
                intent3.putExtra("Intent_WayActivity_LabelType", 3);
                startActivityForResult(intent3, RequestCode_Account);
                break;
        }
    }

    /**
     * Each picker's result is routed by these codes in onActivityResult, so they must differ from
     * each other. RequestCode_Way also fixes which of the two WayActivity launches a result
     * belongs to.
     */
    public static final int RequestCode_Way = 1;
    public static final int RequestCode_Company = 4;
    public static final int RequestCode_Account = 5;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RequestCode_Way) {
            if (resultCode == RESULT_OK) {
                // Names and IDs are joined in list order with commas between them but not after
                // the last. For example, labels named A and B with IDs 3 and 7 give the text "A,B"
                // and the ID string "3,7". An empty list gives two empty strings.
                ArrayList<LabelListModel> labels = (ArrayList<LabelListModel>) data.getSerializableExtra("Intent_WayActivity_LabelModel");
                if (labels != null) {
                    StringBuffer content = new StringBuffer();
                    StringBuffer sb = new StringBuffer();
                    for (LabelListModel label : labels) {
                        content.append(label.getTypeName());
                        sb.append(label.getTypeID());

                        if (labels.size() - 1 != labels.indexOf(label)) {
                            sb.append(",");
                            content.append(",");
                        }
                    }

                    txtWechat.setText(content.toString());
                    // Creates the model lazily so a picker used in create mode still keeps its ID
                    // for the save.
                    if (dataModel == null)
                        dataModel = new CustomerModel();
                    dataModel.setTouchTypeID(sb.toString());
                }
            }
        } else if (requestCode == RequestCode_Company) {
            if (resultCode == RESULT_OK) {
                // The company screen returns one company. Its name goes to the visible field and
                // its company ID to dataModel for the save.
                CompanyModel model = (CompanyModel) data.getSerializableExtra("Intent_AddcompanyActivity_text");
                txtName.setText(model.getCompanyName());
                if (dataModel == null)
                    dataModel = new CustomerModel();
                dataModel.setCompanyID(model.getCustomerCompanyID());
            }
        } else if (requestCode == RequestCode_Account) {
            if (resultCode == RESULT_OK) {
                // Same joining as the contact-way branch, but the names go to the ownership field
                // and the comma-separated IDs become the account ID.
                ArrayList<LabelListModel> labels = (ArrayList<LabelListModel>) data.getSerializableExtra("Intent_WayActivity_LabelModel");
                if (labels != null) {
                    StringBuffer content = new StringBuffer();
                    StringBuffer sb = new StringBuffer();
                    for (LabelListModel label : labels) {
                        content.append(label.getTypeName());
                        sb.append(label.getTypeID());

                        if (labels.size() - 1 != labels.indexOf(label)) {
                            sb.append(",");
                            content.append(",");
                        }
                    }

                    txtGuishu.setText(content.toString());
                    if (dataModel == null)
                        dataModel = new CustomerModel();
                    dataModel.setAccountID(sb.toString());
                }
            }
        }
    }

    @Override
    public void onValidationSucceeded() {
        super.onValidationSucceeded();
        // A fresh model is sent rather than dataModel itself. Typed values come from the fields,
        // while customer, company, contact-way and account IDs come from dataModel. Only a loaded
        // record supplies a customer ID.
        CustomerModel model = new CustomerModel();
        startProgress("保存中");
        // Lets the ID getters below run when nothing was loaded or picked. Those IDs are then
        // whatever a new CustomerModel holds.
        if (dataModel == null)
            dataModel = new CustomerModel();
        model.setCustomerName(txtNicheng2.getText().toString());
        model.setCustomerID(dataModel.getCustomerID());
        model.setTouchTypeID(dataModel.getTouchTypeID());
        model.setCompanyName(txtName.getText().toString());
        model.setCompanyID(dataModel.getCompanyID());
        model.setMobiles(txtPrie.getText().toString());
        model.setEmails(txtEmail.getText().toString());
        model.setBirthday(txtBirthday.getText().toString());
        model.setQqNumber(txtQq.getText().toString());
        model.setWeixinNumber(txtWeixin.getText().toString());
        model.setAccountID(dataModel.getAccountID());
        CreatCustomerRequest request = new CreatCustomerRequest(model, new IFeedBack() {
            @Override
            public void feedBack(NetResult netResult) {
                dismissProgress();
                if (netResult.isSuccess()) {
                    BaseModel baseModel = (BaseModel) netResult.getObject();
                    if (baseModel.isResult()) {
                        ToastUtil.showShortToast("保存成功");
                        // Only a successful save closes the screen. Failures keep the form and its
                        // input so the user can retry.
                        finish();
                    } else {
                        ToastUtil.showShortToast(baseModel.getMessage());
                    }
                } else {
                    ToastUtil.showShortToast("网络请求失败");
                }
            }
        });
        request.doRequest();
    }

    @OnClick({R.id.re_add_communation, R.id.re_add_baojia, R.id.chengjiao})
    public void onDetailClick(View view) {
        // All three actions pass the same customer and company IDs. The names come from the
        // fields, so they reflect what is currently shown. Until the customer is loaded there is
        // none to pass.
        if (dataModel == null) {
            return;
        }
        String customerid = dataModel.getCustomerID();
        String customername = txtNicheng2.getText().toString();
        String customerCompanyid = dataModel.getCompanyID();
        String customerCompanyname = txtName.getText().toString();
        switch (view.getId()) {
            // In create mode these rows are GONE and cannot be tapped. In detail mode dataModel
            // holds the loaded record, so the customer ID passed on is the server's.
            case R.id.re_add_communation:
                Intent intent = new Intent(this, DetailsCommunicationActivity.class);
                intent.putExtra("Intent_DetailsCommunicationActivity_customerid", customerid);
                intent.putExtra("Intent_DetailsCommunicationActivity_customername", customername);
                intent.putExtra("Intent_DetailsCommunicationActivity_customerCompanyid", customerCompanyid);
                intent.putExtra("Intent_DetailsCommunicationActivity_customerCompanyname", customerCompanyname);
                startActivity(intent);
                break;
            case R.id.re_add_baojia:
                Intent intent1 = new Intent(this, SelectOfferActivity.class);
                intent1.putExtra("Intent_SelectOfferActivity_customerid", customerid);
                intent1.putExtra("Intent_SelectOfferActivity_customername", customername);
                intent1.putExtra("Intent_SelectOfferActivity_customerCompanyid", customerCompanyid);
                intent1.putExtra("Intent_SelectOfferActivity_customerCompanyname", customerCompanyname);
                startActivity(intent1);
                break;
            case R.id.chengjiao:
                Intent intent2 = new Intent(this, SelectDealActivity.class);
                intent2.putExtra("Intent_SelectDealActivity_customerid", customerid);
                intent2.putExtra("Intent_SelectDealActivity_customername", customername);
                intent2.putExtra("Intent_SelectDealActivity_customerCompanyid", customerCompanyid);
                intent2.putExtra("Intent_SelectDealActivity_customerCompanyname", customerCompanyname);
                startActivity(intent2);
                break;
        }
    }

    /**
     * Opens a bottom-centred popup with the phone and email currently typed in the form, not the
     * loaded values. The tapped view only anchors the popup to this window.
     */
    @OnClick({R.id.re_profile})
    public void onClick(View view){
        SelectContactWayPopupWindow popupWindow = new SelectContactWayPopupWindow(this,txtPrie.getText().toString(),txtEmail.getText().toString());
        popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
