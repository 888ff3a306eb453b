/*
 * Shows one quotation screen in two modes, chosen by whether the eid extra is empty. With no eid
 * it prefills customer and company from intent extras for a new quotation; otherwise onRefresh
 * loads the saved quotation from the server. Picker screens launched for result fill the customer,
 * company and project fields and record ids in dataModel, while the date comes from a dialog. The
 * create button runs the @NotEmpty checks; on success a QuotationModel built from the fields plus
 * dataModel's ids is sent with CreateQuotationRequest, and the screen closes when the server
 * accepts it.
 */
package com.mivavel.activity.quotation;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mivavel.R;
import com.mivavel.activity.BaseActivity;
import com.mivavel.activity.commuication.AddcompanyActivity;
import com.mivavel.model.BaseModel;
import com.mivavel.model.CompanyModel;
import com.mivavel.model.quotation.QuotationDetailModel;
import com.mivavel.model.quotation.QuotationModel;
import com.mivavel.network.IFeedBack;
import com.mivavel.network.NetResult;
import com.mivavel.network.request.quotation.CreateQuotationRequest;
import com.mivavel.network.request.quotation.GetQuotationDataRequest;
import com.mivavel.util.AppUtils;
import com.mivavel.util.DateUtil;
import com.mivavel.util.ToastUtil;
import com.rey.material.app.DatePickerDialog;
import com.rey.material.app.DialogFragment;

import java.util.Date;

/**
 * Description：新增报价与报价详情页面
 *
 */
public class SelectOfferActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.txt_nicheng2)
    @NotEmpty(message = "请输入名字")
    TextView txtNicheng2;
    @Bind(R.id.txt_company)
    @NotEmpty(message = "请输入组织名字")
    TextView txtCompany;
    @Bind(R.id.guishu)
    TextView guishu;
    @Bind(R.id.txt_prie)
    @NotEmpty(message = "请输入价格")
    EditText txtPrie;
    @Bind(R.id.txt_project)
    @NotEmpty(message = "请输入项目内容")
    TextView txtProject;
    @Bind(R.id.txt_time)
    @NotEmpty(message = "请选择时间")
    TextView txtTime;
    @Bind(R.id.txt_ziliao)
    EditText txtZiliao;
    @Bind(R.id.linear_paths2)
    RelativeLayout linearPaths2;

    /**
     * Refers to the same view as linearPaths2; it is looked up again only to register this
     * activity as its click listener.
     */
    private RelativeLayout linear_path;//创建报价


    /**
     * Key for the quotation id extra; a missing or empty value means a new quotation.
     */
    public static final String Intent_SelectOfferActivity_eid = "Intent_SelectOfferActivity_eid";
    private String eid;

    private TextView tv_contact_list; //页面标题
    private TextView user_superiority;

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult to tell which
     * picker returned.
     */
    public static final int RequestCode_Company = 4;
    public static final int RequestCode_SEL_Customer = 6;
    public static final int RequestCode_Project = 7;
    /**
     * Extras read by onCreate only in new-quotation mode to prefill the customer and company.
     */
    public static final String Intent_SelectOfferActivity_customerCompanyid = "Intent_SelectOfferActivity_customerCompanyid";
    public static final String Intent_SelectOfferActivity_customerCompanyname = "Intent_SelectOfferActivity_customerCompanyname";
    public static final String Intent_SelectOfferActivity_customerid = "Intent_SelectOfferActivity_customerid";
    public static final String Intent_SelectOfferActivity_customername = "Intent_SelectOfferActivity_customername";

    /**
     * Holds the customer and customer-company ids that the text fields cannot carry. It is built
     * from extras, replaced by the loaded quotation, or created lazily in onActivityResult and
     * onValidationSucceeded, so it can be null before any of these.
     */
    private QuotationModel dataModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_offer);
        // bind must precede initview, which reads txtNicheng2 and linearPaths2.
        ButterKnife.bind(this);
        eid = getIntent().getStringExtra(Intent_SelectOfferActivity_eid);
        initview();
        // A non-empty eid opens an existing quotation, so its data is fetched; the fields stay
        // empty until the response arrives.
        if (!TextUtils.isEmpty(eid)) {
            onRefresh();
        } else {
            String customerId = getIntent().getStringExtra(Intent_SelectOfferActivity_customerid);
            String customerName = getIntent().getStringExtra(Intent_SelectOfferActivity_customername);
            String customerCompanyId = getIntent().getStringExtra(Intent_SelectOfferActivity_customerCompanyid);
            String customerCompanyName = getIntent().getStringExtra(Intent_SelectOfferActivity_customerCompanyname);
            // Customer ids go into dataModel rather than views so onValidationSucceeded can send
            // them; missing extras leave them null.
            dataModel = new QuotationModel();
            dataModel.setCustomerCompanyID(customerCompanyId);
            dataModel.setCompanyName(customerCompanyName);
            dataModel.setCustomerName(customerName);
            dataModel.setCustomerID(customerId);
            txtNicheng2.setText(dataModel.getCustomerName());
            txtCompany.setText(dataModel.getCompanyName());
        }
    }

    private void initview() {
        user_superiority = (TextView) findViewById(R.id.user_superiority);
        tv_contact_list = (TextView) findViewById(R.id.tv_contact_list);
        // The page title is always set to the new-quotation text; only user_superiority changes
        // with the mode.
        tv_contact_list.setText("新增报价");
        if (TextUtils.isEmpty(eid)) {
            user_superiority.setText("新增报价");
            // In detail mode the customer name view is disabled, so taps on it do not open the
            // customer picker, and the create-another row is shown; new mode hides that row.
            txtNicheng2.setEnabled(true);
            linearPaths2.setVisibility(View.GONE);
        } else {
            user_superiority.setText("报价详情");
            txtNicheng2.setEnabled(false);
            linearPaths2.setVisibility(View.VISIBLE);
        }
        linear_path = (RelativeLayout) findViewById(R.id.linear_paths2);
        linear_path.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_paths2://创建报价
                // Starts a fresh instance with no extras, so it opens in new-quotation mode.
                Intent intent = new Intent(this, com.mivavel.activity.quotation.SelectOfferActivity.class);
                this.startActivity(intent);
                break;
        }
    }


    @Override
    protected void onRefresh() {
        super.onRefresh();
        startProgress("加载数据中");
        GetQuotationDataRequest request = new GetQuotationDataRequest(eid, new IFeedBack() {
            @Override
            public void feedBack(NetResult netResult) {
                // The progress dialog is dismissed before any branch, so it closes on success,
                // server refusal and network failure alike.
                dismissProgress();
                if (netResult.isSuccess()) {
                    QuotationDetailModel model = (QuotationDetailModel) netResult.getObject();
                    if (model.isResult()) {
                        // dataModel is replaced by the server copy, so its customer ids are what a
                        // later save sends unless a picker changes them.
                        dataModel = model.getData();
                        guishu.setText(model.getData().getAccountCompanyName());
                        txtNicheng2.setText(model.getData().getCustomerName());
                        txtCompany.setText(model.getData().getCustomerCompanyName());
                        txtPrie.setText(model.getData().getQuotedPrice());
                        txtProject.setText(model.getData().getProjectName());
                        txtTime.setText(model.getData().getQuotationDate());
                        txtZiliao.setText(model.getData().getDescription());
                    } else {
                        // The server answered but refused; its message is shown and the fields
                        // keep their current values.
                        ToastUtil.showShortToast(model.getMessage());
                    }
                } else {
                    ToastUtil.showShortToast("网络请求失败");
                }
            }
        });
        request.doRequest();
    }

    @OnClick({R.id.txt_company, R.id.btn_create,
            R.id.txt_nicheng2, R.id.txt_time, R.id.txt_project})
    public void onButterClick(View view) {
        switch (view.getId()) {
            case R.id.txt_company:
                Intent intent = new Intent(this, AddcompanyActivity.class);
                // The known customer id is passed only when one exists; otherwise the picker opens
                // without it.
                if (dataModel != null && !TextUtils.isEmpty(dataModel.getCustomerID())) {
                    intent.putExtra("Intent_AddcompanyActivity_eid", dataModel.getCustomerID());
                }
                startActivityForResult(intent, RequestCode_Company);
                break;
            case R.id.btn_create:
                // Runs the @NotEmpty checks; saving continues only in onValidationSucceeded.
                validator.validate();//发送验证
                break;
            case R.id.txt_nicheng2:
                Intent nicename = new Intent(this, AddcompanyActivity.class);
                // The same picker is opened with type 1 here and type 2 for projects, and each
                // reply is told apart by its request code.
                nicename.putExtra("Intent_AddcompanyActivity_type", 1);
                startActivityForResult(nicename, RequestCode_SEL_Customer);
                break;
            case R.id.txt_time://日期选择
                DatePickerDialog.Builder builder = new DatePickerDialog.Builder(R.style.Material_App_Dialog_DatePicker_Light) {
                    @Override
                    public void onPositiveActionClicked(DialogFragment fragment) {
                        DatePickerDialog dateDialog = (DatePickerDialog) fragment.getDialog();
                        // getDate gives milliseconds, which are formatted as yyyy-MM-dd text; that
                        // text is later sent unchanged as the quotation date.
                        txtTime.setText(DateUtil.formatDateToString(new Date(dateDialog.getDate()),
                                "yyyy-MM-dd"));
                        super.onPositiveActionClicked(fragment);
                    }

                    @Override
                    public void onNegativeActionClicked(DialogFragment fragment) {
                        super.onNegativeActionClicked(fragment);
                    }
                };
                // m is the current time, so dateRange(0, m) allows days from the epoch up to today
                // and blocks future dates.
                long m = new Date().getTime();
                builder.positiveAction("确定")
                        .negativeAction("取消");
                builder.dateRange(0, m);
                DialogFragment fragment = DialogFragment.newInstance(builder);
                fragment.show(getSupportFragmentManager(), null);

                break;
            case R.id.txt_project://选择项目
                Intent pro = new Intent(this, AddcompanyActivity.class);
                pro.putExtra("Intent_AddcompanyActivity_type", 2);
                startActivityForResult(pro, RequestCode_Project);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Created here if missing so picker results can store ids even in detail mode when the
        // load failed.
        if (dataModel == null) {
            dataModel = new QuotationModel();
        }
        // Each branch requires RESULT_OK, so a cancelled picker changes nothing; data is expected
        // to hold a CompanyModel under the text key.
        if (requestCode == RequestCode_Company && resultCode == RESULT_OK) {
            CompanyModel cm = (CompanyModel) data.getSerializableExtra("Intent_AddcompanyActivity_text");
            txtCompany.setText(cm.getCompanyName());
            dataModel.setCustomerCompanyID(cm.getCustomerCompanyID());
        } else if (requestCode == RequestCode_SEL_Customer && resultCode == RESULT_OK) { //名字
            CompanyModel cm = (CompanyModel) data.getSerializableExtra("Intent_AddcompanyActivity_text");
            txtNicheng2.setText(cm.getCompanyName());
            // The customer picker also returns a CompanyModel, and its getCustomerCompanyID value
            // is stored as the customer id.
            dataModel.setCustomerID(cm.getCustomerCompanyID());
        } else if (requestCode == RequestCode_Project && resultCode == RESULT_OK) { //项目内容
            CompanyModel cm = (CompanyModel) data.getSerializableExtra("Intent_AddcompanyActivity_text");
            // Only the project name text is kept; no project id is recorded.
            txtProject.setText(cm.getCompanyName());
        }
    }

    @Override
    public void onValidationSucceeded() {
        super.onValidationSucceeded();

        // A new model is filled from the visible text so the save reflects any edits, while the
        // ids come from dataModel. The quotation id is eid, which is null or empty in new mode and
        // the loaded id in detail mode.
        QuotationModel tmpModel = new QuotationModel();
        // Guard so the id getters below work even if the detail load failed and no picker was
        // used.
        if (dataModel == null) {
            dataModel = new QuotationModel();
        }
        tmpModel.setQuotationID(eid);
        tmpModel.setDescription(txtZiliao.getText().toString());
        tmpModel.setProjectName(txtProject.getText().toString());
        tmpModel.setQuotationDate(txtTime.getText().toString());
        tmpModel.setQuotedPrice(txtPrie.getText().toString());
        tmpModel.setCustomerName(txtNicheng2.getText().toString());
        tmpModel.setCustomerID(dataModel.getCustomerID());
        tmpModel.setCompanyName(txtCompany.getText().toString());
        tmpModel.setCustomerCompanyID(dataModel.getCustomerCompanyID());
        // Sent under the logged-in user's id from AppUtils.getUser().
        CreateQuotationRequest request = new CreateQuotationRequest(AppUtils.getUser().getUserID(), tmpModel, new IFeedBack() {
            @Override
            public void feedBack(NetResult netResult) {
                if (netResult.isSuccess()) {
                    BaseModel baseModel = (BaseModel) netResult.getObject();
                    if (baseModel.isResult()) {
                        ToastUtil.showShortToast("保存成功");
                        // The screen closes only when the server accepts; on refusal or network
                        // failure it stays open with the entered values.
                        SelectOfferActivity.this.finish();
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
}
