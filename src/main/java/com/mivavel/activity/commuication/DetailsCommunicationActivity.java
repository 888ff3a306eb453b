/*
 * Shows one communication record, either loaded from the server for editing or started blank from
 * customer data passed in the intent, and saves it back. An id extra picks the mode: onCreate then
 * either calls onRefresh or seeds dataModel from the other extras. Picker screens return choices
 * through onActivityResult, and two tag lists can also arrive as EventBus events. Both paths write
 * readable text into the views and comma-joined ids into dataModel. On save, validation runs
 * first, and onValidationSucceeded then builds a new model from the view texts plus the ids in
 * dataModel and posts it.
 */
package com.mivavel.activity.commuication;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mivavel.R;
import com.mivavel.activity.BaseActivity;
import com.mivavel.activity.deal.SelectDealActivity;
import com.mivavel.activity.quotation.SelectOfferActivity;
import com.mivavel.model.BaseModel;
import com.mivavel.model.CompanyModel;
import com.mivavel.model.LabelListModel;
import com.mivavel.model.TypeEventModel;
import com.mivavel.model.communiation.CommuniationDetailModel;
import com.mivavel.model.communiation.CommunicationModel;
import com.mivavel.network.IFeedBack;
import com.mivavel.network.NetResult;
import com.mivavel.network.request.communication.CreatCommunicationRequest;
import com.mivavel.network.request.communication.GetCommunicationDetailRequest;
import com.mivavel.util.AppUtils;
import com.mivavel.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import me.gujun.android.taggroup.TagGroup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The click listener here serves the three layouts wired by hand in initview. ButterKnife-bound
 * views go to onButterClick instead.
 */
public class DetailsCommunicationActivity extends BaseActivity implements
        View.OnClickListener {

    private RelativeLayout baojia, chengjiao, add_communication;
    private TextView user_superiority;
    /**
     * Each request code is matched in onActivityResult to decide which view and which dataModel id
     * field the returned selection fills.
     */
    public static final int RequestCode_Way = 0x01;
    public static final int RequestCode_Customer = 0x02;
    public static final int RequestCode_My = 0x03;
    public static final int RequestCode_Company = 0x04;
    public static final int RequestCode_Feel = 0x05;
    public static final int RequestCode_SEL_Customer = 0x06;
    /**
     * The eid extra decides detail mode versus input mode. The four customer extras are read only
     * when eid is empty.
     */
    public static final String Intent_DetailsCommunicationActivity_eid = "Intent_DetailsCommunicationActivity_eid";
    public static final String Intent_DetailsCommunicationActivity_customerid = "Intent_DetailsCommunicationActivity_customerid";
    public static final String Intent_DetailsCommunicationActivity_customername = "Intent_DetailsCommunicationActivity_customername";
    public static final String Intent_DetailsCommunicationActivity_customerCompanyid = "Intent_DetailsCommunicationActivity_customerCompanyid";
    public static final String Intent_DetailsCommunicationActivity_customerCompanyname = "Intent_DetailsCommunicationActivity_customerCompanyname";

    @Bind(R.id.txt_nicheng2)
    @NotEmpty(message = "客户名不能为空")
    TextView txtNicheng2;
    @Bind(R.id.txt_name)
    @NotEmpty(message = "组织不能为空")
    TextView txtName;
    @Bind(R.id.txt_prie)
    @NotEmpty(message = "请选择沟通时间")
    TextView txtPrie;
    @Bind(R.id.txt_wechat)
    @NotEmpty(message = "请选择沟通方式")
    TextView txtWechat;
    @Bind(R.id.txt_package)
    TagGroup txtPackage;
    @Bind(R.id.txt_packing)
    TagGroup txtPacking;
    @Bind(R.id.txt_ganjue2)
    @NotEmpty(message = "请选择自我感觉")
    TextView txtGanjue2;
    @Bind(R.id.guishu)
    TextView guishu;
    @Bind(R.id.txt_ziliao)
    EditText txtZiliao;
    @Bind(R.id.main_bottom)
    LinearLayout mainBottom;

    /**
     * Holds the ids that the screen does not display, such as type, label and company ids. It
     * stays null until onCreate seeds it, a detail load succeeds, or a result or event arrives, so
     * each writer creates it when it is null.
     */
    private CommunicationModel dataModel;
    /**
     * An empty or null value means a new entry. The same value is sent as the communication id
     * when saving.
     */
    private String eid;// 传过来的id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detailcommun);
        ButterKnife.bind(this);
        // Read before initview, because initview picks the title and layout from it.
        eid = getIntent().getStringExtra(Intent_DetailsCommunicationActivity_eid);
        initview();
        if (!TextUtils.isEmpty(eid)) {
            // Detail mode: the fields stay empty until the server reply fills them.
            onRefresh();
        } else {
            String customerId = getIntent().getStringExtra(Intent_DetailsCommunicationActivity_customerid);
            String customerName = getIntent().getStringExtra(Intent_DetailsCommunicationActivity_customername);
            String customerCompanyId = getIntent().getStringExtra(Intent_DetailsCommunicationActivity_customerCompanyid);
            String customerCompanyName = getIntent().getStringExtra(Intent_DetailsCommunicationActivity_customerCompanyname);
            // Input mode: ids and names come only from the intent, so any of them may be null if
            // the caller left them out.
            dataModel = new CommunicationModel();
            dataModel.setCustomerCompanyID(customerCompanyId);
            dataModel.setCompanyName(customerCompanyName);
            dataModel.setCustomerName(customerName);
            dataModel.setCustomerID(customerId);

            txtNicheng2.setText(dataModel.getCustomerName());
            txtName.setText(dataModel.getCompanyName());
        }
        // Registered only after the views are bound, since onEvent writes straight into the tag
        // groups.
        EventBus.getDefault().register(this);
    }

    /**
     * Must run after ButterKnife.bind, because it uses the bound txtNicheng2 and mainBottom.
     */
    private void initview() {
        user_superiority = (TextView) findViewById(R.id.user_superiority);
        if (TextUtils.isEmpty(eid)) {
            user_superiority.setText("沟通输入");
            txtNicheng2.setEnabled(true);
            // In input mode the customer can still be picked, and the bottom bar with the add
            // links is hidden.
            mainBottom.setVisibility(View.GONE);
        } else {
            user_superiority.setText("沟通详情");
            txtNicheng2.setEnabled(false);
            mainBottom.setVisibility(View.VISIBLE);
        }
        add_communication = (RelativeLayout) findViewById(R.id.re_add_communation);
        baojia = (RelativeLayout) findViewById(R.id.re_add_baojia);
        chengjiao = (RelativeLayout) findViewById(R.id.chengjiao);
        // These three go through onClick below, not through the ButterKnife handler.
        chengjiao.setOnClickListener(this);
        baojia.setOnClickListener(this);
        add_communication.setOnClickListener(this);
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        // The progress dialog is dismissed first in the callback on every path, whether the call
        // succeeded or failed.
        startProgress("加载数据中");
        GetCommunicationDetailRequest request = new GetCommunicationDetailRequest(eid, new IFeedBack() {
            @Override
            public void feedBack(NetResult netResult) {
                dismissProgress();
                if (netResult.isSuccess()) {
                    CommuniationDetailModel model = (CommuniationDetailModel) netResult.getObject();
                    if (model.isResult()) {
                        guishu.setText(model.getData().getAccountCompanyName());
                        // Replaces dataModel with the server's record, so choices made before the
                        // reply arrives are lost from it.
                        dataModel = model.getData();
                        txtNicheng2.setText(model.getData().getCustomerName());
                        txtName.setText(model.getData().getCustomerCompanyName());
                        // Decimal hours become hours and minutes, e.g. "3.5" splits into "3" and
                        // "5", and "0.5" × 60 gives "3小时30分钟". A value with no dot is shown as
                        // whole hours.
                        if (model.getData().getHours().contains(".")) {
                            String[] hourMin = model.getData().getHours().split("\\.");
                            if (hourMin.length > 0) {
                                String min = hourMin[1];
                                // Rounded to whole minutes: "3.3333333" gives 19.999998, shown as 20.
                                float mins = Float.parseFloat("0." + min) * 60;
                                txtPrie.setText(hourMin[0] + "小时" + Math.round(mins) + "分钟");
                            } else {
                                txtPrie.setText(hourMin[0] + "小时");
                            }
                        } else {
                            txtPrie.setText(model.getData().getHours() + "小时");
                        }
                        txtWechat.setText(model.getData().getCommunicationTypeName());
                        List<String> tags = new ArrayList<>();
                        StringBuffer idSb = new StringBuffer();
                        // Labels are shown by name, and their ids are joined with commas, no comma
                        // after the last one; ids 4 and 9 give "4,9". The server sends these lists
                        // apart from the data object, so the ids are copied into dataModel here.
                        for (LabelListModel labelListModel : model.getCustomerTalkList()) {
                            tags.add(labelListModel.getLabelName());
                            idSb.append(labelListModel.getLabelID());
                            if (model.getCustomerTalkList().size() - 1 != model.getCustomerTalkList().indexOf(labelListModel)) {
                                idSb.append(",");
                            }
                        }
                        dataModel.setCustomerTalkIds(idSb.toString());
                        // Old tags are removed before setting new ones, so a reload does not add
                        // to the previous tags.
                        txtPackage.removeAllViews();
                        txtPackage.setTags(tags);
                        txtPackage.submitTag();

                        tags = new ArrayList<>();
                        idSb = new StringBuffer();
                        for (LabelListModel labelListModel : model.getMyTalkList()) {
                            tags.add(labelListModel.getLabelName());
                            idSb.append(labelListModel.getLabelID());
                            if (model.getMyTalkList().size() - 1 != model.getMyTalkList().indexOf(labelListModel)) {
                                idSb.append(",");
                            }
                        }
                        // Same joining as above, for the second tag list.
                        dataModel.setMytalkIds(idSb.toString());
                        txtPacking.removeAllViews();
                        txtPacking.setTags(tags);
                        txtPacking.submitTag();

                        txtGanjue2.setText(model.getData().getSelfFeeling());
                        txtZiliao.setText(model.getData().getDescription());
                    } else {
                        ToastUtil.showShortToast(model.getMessage());
                    }
                } else {
                    ToastUtil.showShortToast("网络请求失败");
                }
            }
        });
        request.doRequest();
    }

    @Override
    public void onClick(View view) {
        // All three branches start screens without extras or a request code, so nothing comes back
        // here.
        switch (view.getId()) {
            case R.id.re_add_communation:
                // Opens a fresh copy of this screen with no eid, so it starts in input mode.
                Intent intent = new Intent(DetailsCommunicationActivity.this, DetailsCommunicationActivity.class);
                startActivity(intent);
                break;
            case R.id.re_add_baojia:
                Intent intent2 = new Intent(DetailsCommunicationActivity.this, SelectOfferActivity.class);
                startActivity(intent2);
                break;
            case R.id.chengjiao:
                Intent intent3 = new Intent(DetailsCommunicationActivity.this, SelectDealActivity.class);
                startActivity(intent3);
                break;
            default:
                break;
        }
    }


    @OnClick({R.id.txt_nicheng2, R.id.txt_name, R.id.txt_prie, R.id.txt_wechat, R.id.txt_ganjue2,
            R.id.tag_package_group, R.id.tag_packing_group, R.id.btn_create})
    public void onButterClick(View view) {
        switch (view.getId()) {
            case R.id.txt_nicheng2:
                // Type 1 asks the company screen to act as a customer picker; its result is
                // handled under RequestCode_SEL_Customer.
                Intent intent1 = new Intent(DetailsCommunicationActivity.this, AddcompanyActivity.class);
                intent1.putExtra("Intent_AddcompanyActivity_type", 1);
                startActivityForResult(intent1, RequestCode_SEL_Customer);
                break;
            case R.id.txt_name:
                intent1 = new Intent(DetailsCommunicationActivity.this, AddcompanyActivity.class);
                // The chosen customer's id is passed only when one is set, so the company list can
                // depend on it.
                if (dataModel != null && !TextUtils.isEmpty(dataModel.getCustomerID())) {
                    intent1.putExtra("Intent_AddcompanyActivity_eid", dataModel.getCustomerID());
                }
                startActivityForResult(intent1, RequestCode_Company);
                break;
            case R.id.txt_prie:
                // A 24-hour picker starting at 0:00. Its hour and minute are used as a duration,
                // not a time of day.
                TimePickerDialog tpd = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // This writes "H小时 M分钟" with a space after 小时. The space still parses on
                        // save, because Float.parseFloat trims whitespace.
                        txtPrie.setText(hourOfDay + "小时 " + minute + "分钟");
                    }
                }, 0, 0, true);
                tpd.show();
                break;
            case R.id.txt_wechat:
                Intent intent = new Intent(DetailsCommunicationActivity.this, WayActivity.class);
                startActivityForResult(intent, RequestCode_Way);
                break;
            case R.id.txt_ganjue2:
                intent = new Intent(DetailsCommunicationActivity.this, TypeSelectActivity.class);
                // The type extra selects which list the shared selection screen shows: 2 for
                // feelings, 0 and 1 for the two tag groups.
                intent.putExtra("Intent_TypeSelectActivity_Type", 2);
                startActivityForResult(intent, RequestCode_Feel);
                break;
            case R.id.tag_package_group:
                intent = new Intent(DetailsCommunicationActivity.this, TypeSelectActivity.class);
                intent.putExtra("Intent_TypeSelectActivity_Type", 0);
                startActivityForResult(intent, RequestCode_Customer);
                break;
            case R.id.tag_packing_group:
                intent = new Intent(DetailsCommunicationActivity.this, TypeSelectActivity.class);
                intent.putExtra("Intent_TypeSelectActivity_Type", 1);
                startActivityForResult(intent, RequestCode_My);
                break;
            case R.id.btn_create:
                // Runs the @NotEmpty checks. Saving continues only in onValidationSucceeded.
                validator.validate();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result can arrive before a detail load finishes or in input mode without seeds, so
        // dataModel is created on demand.
        if (dataModel == null) {
            dataModel = new CommunicationModel();
        }
        // Each branch acts only on RESULT_OK, so a cancelled picker leaves the view and dataModel
        // unchanged.
        if (requestCode == RequestCode_Way && resultCode == RESULT_OK) {
            ArrayList<LabelListModel> labelListModels = (ArrayList<LabelListModel>) data.getSerializableExtra("Intent_WayActivity_LabelModel");
            if (labelListModels != null) {
                StringBuffer sb = new StringBuffer();
                StringBuffer idSb = new StringBuffer();
                for (LabelListModel model : labelListModels) {
                    // Communication ways use the type name and type id rather than label fields.
                    // Display text and ids are both comma-joined.
                    sb.append(model.getTypeName());
                    idSb.append(model.getTypeID());
                    if (labelListModels.size() - 1 != labelListModels.indexOf(model)) {
                        idSb.append(",");
                        sb.append(",");
                    }
                }
                txtWechat.setText(sb.toString());
                dataModel.setCommunicationTypeID(idSb.toString());
                dataModel.setCommunicationTypeName(sb.toString());
            }
        } else if (requestCode == RequestCode_Customer && resultCode == RESULT_OK) {
            ArrayList<LabelListModel> labelListModels = (ArrayList<LabelListModel>) data.getSerializableExtra("Intent_TypeSelectActivity_List");
            if (labelListModels != null) {
                List<String> tags = new ArrayList<>();
                StringBuffer idSb = new StringBuffer();
                for (LabelListModel labelListModel : labelListModels) {
                    tags.add(labelListModel.getLabelName());
                    idSb.append(labelListModel.getLabelID());
                    if (labelListModels.size() - 1 != labelListModels.indexOf(labelListModel)) {
                        idSb.append(",");
                    }
                }
                txtPackage.removeAllViews();
                txtPackage.setTags(tags);
                txtPackage.submitTag();
                dataModel.setCustomerTalkIds(idSb.toString());
            }
        } else if (requestCode == RequestCode_My && resultCode == RESULT_OK) {
            ArrayList<LabelListModel> labelListModels = (ArrayList<LabelListModel>) data.getSerializableExtra("Intent_TypeSelectActivity_List");
            if (labelListModels != null) {
                List<String> tags = new ArrayList<>();
                StringBuffer idSb = new StringBuffer();
                for (LabelListModel labelListModel : labelListModels) {
                    tags.add(labelListModel.getLabelName());
                    idSb.append(labelListModel.getLabelID());
                    if (labelListModels.size() - 1 != labelListModels.indexOf(labelListModel)) {
                        idSb.append(",");
                    }
                }
                txtPacking.removeAllViews();
                txtPacking.setTags(tags);
                txtPacking.submitTag();
                dataModel.setMytalkIds(idSb.toString());
            }
        } else if (requestCode == RequestCode_Company && resultCode == RESULT_OK) {
            // The company name goes to the view, and only its id is kept in dataModel.
            CompanyModel companyModel = (CompanyModel) data.getSerializableExtra("Intent_AddcompanyActivity_text");
            txtName.setText(companyModel.getCompanyName());
            dataModel.setCustomerCompanyID(companyModel.getCustomerCompanyID());
        } else if (requestCode == RequestCode_SEL_Customer && resultCode == RESULT_OK) {
            // The customer picker returns a CompanyModel: its company name fills the customer
            // view, and its company id becomes the customer id.
            CompanyModel companyModel = (CompanyModel) data.getSerializableExtra("Intent_AddcompanyActivity_text");
            txtNicheng2.setText(companyModel.getCompanyName());
            dataModel.setCustomerID(companyModel.getCustomerCompanyID());
        } else if (requestCode == RequestCode_Feel && resultCode == RESULT_OK) {
            ArrayList<LabelListModel> labelListModels = (ArrayList<LabelListModel>) data.getSerializableExtra("Intent_TypeSelectActivity_List");
            if (labelListModels != null) {
                StringBuffer sb = new StringBuffer();
                StringBuffer idSb = new StringBuffer();
                for (LabelListModel model : labelListModels) {
                    sb.append(model.getLabelName());
                    idSb.append(model.getLabelID());
                    if (labelListModels.size() - 1 != labelListModels.indexOf(model)) {
                        sb.append(",");
                        idSb.append(",");
                    }
                }
                txtGanjue2.setText(sb.toString());
                // The feeling text is shown, while the joined ids go to the selfFeelingOption
                // field that is sent on save.
                dataModel.setSelfFeelingOption(idSb.toString());
            }
        }

    }

    @Override
    public void onValidationSucceeded() {
        super.onValidationSucceeded();
        if (dataModel == null) {
            dataModel = new CommunicationModel();
        }
        startProgress("保存中");
        // A fresh model is built so only these fields are posted. Ids come from dataModel and
        // names come from the visible text.
        CommunicationModel model = new CommunicationModel();
        model.setCommunicationID(eid);
        model.setCustomerName(txtNicheng2.getText().toString());
        model.setCustomerID(dataModel.getCustomerID());
        // "X小时Y分钟" is turned into decimal hours
        String hourMin = txtPrie.getText().toString().replace("小时", ".").replace("分钟", "");
        // Worked case: "2小时 30分钟" becomes "2. 30", giving hour 2 and 30 / 60 = 0.5, sent as "2.5".
        // Text shown after a load, such as "3小时", becomes "3.", which splits to one part.
        int hour = Integer.parseInt(hourMin.split("\\.")[0]);
        float min = 0;
        // With no minute part the minutes stay 0, so "3." is sent as "3.0".
        if (hourMin.split("\\.").length > 1) {
            min = Float.parseFloat(hourMin.split("\\.")[1]) / 60;
        }
        model.setHours(String.valueOf(hour + min));
        model.setSelfFeeling(txtGanjue2.getText().toString());
        model.setSelfFeelingOption(dataModel.getSelfFeelingOption());
        model.setDescription(txtZiliao.getText().toString());
        model.setCustomerCompanyID(dataModel.getCustomerCompanyID());
        model.setCompanyName(txtName.getText().toString());
        model.setCommunicationTypeID(dataModel.getCommunicationTypeID());
        model.setCustomerTalkIds(dataModel.getCustomerTalkIds());
        model.setMytalkIds(dataModel.getMytalkIds());

        // The current user's id goes with the record, and the reply says whether the server
        // accepted it.
        CreatCommunicationRequest request = new CreatCommunicationRequest(AppUtils.getUser().getUserID()
                , model, new IFeedBack() {
            @Override
            public void feedBack(NetResult netResult) {
                dismissProgress();
                if (netResult.isSuccess()) {
                    BaseModel model = (BaseModel) netResult.getObject();
                    if (model.isResult()) {
                        ToastUtil.showShortToast("保存成功");
                        // Closes only when the server reports success. On a failure message the
                        // form stays open with its input.
                        finish();
                    } else {
                        ToastUtil.showShortToast(model.getMessage());
                    }
                } else {
                    ToastUtil.showShortToast("网络请求失败");
                }
            }
        });
        request.doRequest();
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, so no event reaches the views after the screen is
        // gone.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * dataModel may still be null here, as in onActivityResult.
     */
    @Subscribe
    public void onEvent(TypeEventModel event) {
        if (dataModel == null) {
            dataModel = new CommunicationModel();
        }
        // Type 0 fills the first tag group and type 1 the second, using the same joining as the
        // matching activity results. Other types are ignored.
        if (event.getType() == 0) {
            ArrayList<LabelListModel> labelListModels = event.getTmpArray();
            if (labelListModels != null) {
                List<String> tags = new ArrayList<>();
                StringBuffer idSb = new StringBuffer();
                for (LabelListModel labelListModel : labelListModels) {
                    tags.add(labelListModel.getLabelName());
                    idSb.append(labelListModel.getLabelID());
                    if (labelListModels.size() - 1 != labelListModels.indexOf(labelListModel)) {
                        idSb.append(",");
                    }
                }
                txtPackage.removeAllViews();
                txtPackage.setTags(tags);
                txtPackage.submitTag();
                dataModel.setCustomerTalkIds(idSb.toString());
            }
        } else if (event.getType() == 1) {
            ArrayList<LabelListModel> labelListModels = event.getTmpArray();
            if (labelListModels != null) {
                List<String> tags = new ArrayList<>();
                StringBuffer idSb = new StringBuffer();
                for (LabelListModel labelListModel : labelListModels) {
                    tags.add(labelListModel.getLabelName());
                    idSb.append(labelListModel.getLabelID());
                    if (labelListModels.size() - 1 != labelListModels.indexOf(labelListModel)) {
                        idSb.append(",");
                    }
                }
                txtPacking.removeAllViews();
                txtPacking.setTags(tags);
                txtPacking.submitTag();
                dataModel.setMytalkIds(idSb.toString());
            }
        }
    }
}
