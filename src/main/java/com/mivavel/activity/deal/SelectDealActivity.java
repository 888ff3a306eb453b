/*
 * Screen for creating a deal, or for viewing and editing an existing one, with a contract name,
 * customer company, customer, a start-to-end period and photo attachments. An eid intent extra
 * selects the mode: with it, onRefresh loads the deal and then its attachment list; without it,
 * the customer and company from the intent seed a fresh DealModel. The company and customer
 * pickers report back through onActivityResult into dataModel, and the period comes from two
 * chained date pickers. Saving runs the validator, and its success posts the form through
 * saveDeal. Photos can be uploaded only once dataModel holds a deal id, and each upload or delete
 * reloads the list from the server.
 */
package com.mivavel.activity.deal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mivavel.R;
import com.mivavel.activity.ImageUtilActivity;
import com.mivavel.activity.OnGetImagePathListener;
import com.mivavel.activity.PhotoViewActivity;
import com.mivavel.activity.SelectPicPopupWindow;
import com.mivavel.activity.commuication.AddcompanyActivity;
import com.mivavel.adapter.AlbumAdapter;
import com.mivavel.model.BaseModel;
import com.mivavel.model.CompanyModel;
import com.mivavel.model.PhotoFileListModel;
import com.mivavel.model.PhotoFileModel;
import com.mivavel.model.deal.DealDetailModel;
import com.mivavel.model.deal.DealModel;
import com.mivavel.network.IFeedBack;
import com.mivavel.network.NetResult;
import com.mivavel.network.request.deal.AddDealPhotoRequest;
import com.mivavel.network.request.deal.CreateDealsRequest;
import com.mivavel.network.request.deal.DeleteDealPhotoRequest;
import com.mivavel.network.request.deal.GetDealPhotoListRequest;
import com.mivavel.network.request.deal.GetDealsDataRequest;
import com.mivavel.util.DateUtil;
import com.mivavel.util.ToastUtil;
import com.rey.material.app.DatePickerDialog;
import com.rey.material.app.DialogFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

/**
 * @Description: 添加成交信息
 */
public class SelectDealActivity extends ImageUtilActivity implements
        OnGetImagePathListener {

    /**
     * Intent extra keys read in onCreate. A non-empty eid means an existing deal; the other four
     * keys are read only when eid is empty.
     */
    public static final String Intent_SelectDealActivity_eid = "Intent_SelectDealActivity_eid";
    public static final String Intent_SelectDealActivity_customerid = "Intent_SelectDealActivity_customerid";
    public static final String Intent_SelectDealActivity_customername = "Intent_SelectDealActivity_customername";
    public static final String Intent_SelectDealActivity_customerCompanyid = "Intent_SelectDealActivity_customerCompanyid";
    public static final String Intent_SelectDealActivity_customerCompanyname = "Intent_SelectDealActivity_customerCompanyname";
    /**
     * These two request codes let onActivityResult tell apart the two AddcompanyActivity launches
     * made from onClick.
     */
    public static final int RequestCode_Company = 4;
    public static final int RequestCode_SEL_Customer = 6;
    /**
     * 上传文件
     */
    private ArrayList<PhotoFileModel> mDataArray = new ArrayList<PhotoFileModel>();
    /**
     * Adapter over mDataArray. loadDealFiles refills the list and pushes it into the adapter with
     * replaceAll.
     */
    private AlbumAdapter mAdapter;
    private SelectPicPopupWindow menuWindow;// 弹出菜单
    /**
     * Empty or null means the deal has not been saved yet. saveDeal overwrites it with the id the
     * server returns.
     */
    private String eid;// 成交Id
    /**
     * Holds the company and customer ids that saveDeal sends. The text views show only names, so
     * the ids must be kept here in step with them.
     */
    private DealModel dataModel;// 成交数据
    /**
     * Defaults to false and is set to true only by the save button. saveDeal uses it to decide
     * whether to close the screen, and onRefresh uses it for owner statuses 2 and 3.
     */
    private boolean finish;// 是否关闭界面
    @Bind(R.id.user_superiority)
    TextView userSuperiority;// 功能标题
    @Bind(R.id.btn_create)
    Button btn_create;// 保存按钮
    @Bind(R.id.rlayout_commun)
    RelativeLayout rlayout_commun;// 图片上传区域
    // *****************************输入区域
    @NotEmpty(message = "请输入合同名字")
    @Bind(R.id.txt_nicheng2)
    EditText txtNicheng2;//合同名称
    @NotEmpty(message = "请输入组织名字")
    @Bind(R.id.txt_name)
    TextView txtName;// 组织
    @NotEmpty(message = "请输入客户名字")
    @Bind(R.id.txt_prie)
    TextView txtPrie;// 客户
    @NotEmpty(message = "请选择合同期限")
    @Bind(R.id.txt_wechat)
    TextView txtWechat;// 期限
    @Bind(R.id.guishu)
    TextView guishu;//归属组织
    // **********************************显示区域
    @Bind(R.id.deal_gridview)
    GridView dealGridview;// 附件的上传

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before initview because initview uses the bound views, and eid
        // must be read before initview because the title and upload area depend on it.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.select_deal);
        ButterKnife.bind(this);
        eid = getIntent().getStringExtra(Intent_SelectDealActivity_eid);
        initview();

        // An existing deal is loaded from the server. A new deal instead takes its customer and
        // company from the caller's extras.
        if (!TextUtils.isEmpty(eid)) {
            onRefresh();
        } else {

            //======新建直接就分配设置上客户和公司
            String customerId = getIntent().getStringExtra(Intent_SelectDealActivity_customerid);
            String customerName = getIntent().getStringExtra(Intent_SelectDealActivity_customername);
            String customerCompanyId = getIntent().getStringExtra(Intent_SelectDealActivity_customerCompanyid);
            String customerCompanyName = getIntent().getStringExtra(Intent_SelectDealActivity_customerCompanyname);
            // The names go into both the model and the text views, but the ids live only in
            // dataModel, which is where saveDeal later reads them.
            dataModel = new DealModel();
            dataModel.setCustomerCompanyID(customerCompanyId);
            dataModel.setCompanyName(customerCompanyName);
            dataModel.setCustomerName(customerName);
            dataModel.setCustomerID(customerId);

            txtPrie.setText(dataModel.getCustomerName());
            txtName.setText(dataModel.getCompanyName());

        }


        // Registers this activity, which implements OnGetImagePathListener, through setListener.
        // onGetImagePath below is the callback that receives an image path.
        setListener(this);
    }

    /**
     * 设置是否可以输入（只读的）
     *
     * @param b 是否
     */
    private void isInPut(boolean b) {
        // Editability and the visibility of the upload area and save button switch together.
        // guishu and the attachment grid are left as they are, so attachments stay viewable in
        // read-only mode.
        txtNicheng2.setEnabled(b);
        txtName.setEnabled(b);
        txtPrie.setEnabled(b);
        txtWechat.setEnabled(b);
        if (b) {
            rlayout_commun.setVisibility(View.VISIBLE);
            btn_create.setVisibility(View.VISIBLE);
        } else {
            rlayout_commun.setVisibility(View.GONE);
            btn_create.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the title and the upload area by mode. A new deal hides the upload area, because
     * uploads need a deal id that exists only after saving.
     */
    private void initview() {

        //=======================头部设置==============================
        if (TextUtils.isEmpty(eid)) {
            //非查看状态
            userSuperiority.setText("新增成交");
            txtPrie.setEnabled(true);
            rlayout_commun.setVisibility(View.GONE);
        } else {
            userSuperiority.setText("成交详情");
            txtPrie.setEnabled(false);
            rlayout_commun.setVisibility(View.VISIBLE);
        }


        //============================图片区域设置=====================

        mAdapter = new AlbumAdapter(this, R.layout.album_image_item_layout,
                mDataArray);
        // Two separate listeners are in play. This one is given to the adapter and asks whether to
        // delete a file, while the one set on the grid below opens the photo viewer.
        mAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    final int position, long id) {
                // The file is taken at click time and captured as final, so the callbacks below
                // act on that file even if the list changes while the dialog is open.
                final PhotoFileModel photoFileModel = mDataArray.get(position);
                MaterialDialog dialog = new MaterialDialog.Builder(
                        SelectDealActivity.this).positiveText("删除")
                        .negativeText("取消")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                dialog.dismiss();
                                startProgress("删除文件中");
                                // Deletes by file id. On success, the whole list is reloaded from
                                // the server rather than the item being removed locally.
                                DeleteDealPhotoRequest request = new DeleteDealPhotoRequest(photoFileModel.getFileID(),
                                        new IFeedBack() {

                                            @Override
                                            public void feedBack(NetResult netResult) {
                                                dismissProgress();
                                                if (netResult.isSuccess()) {
                                                    BaseModel model = (BaseModel) netResult.getObject();
                                                    if (model.isResult()) {
                                                        loadDealFiles();
                                                    } else {
                                                        ToastUtil.showShortToast(model.getMessage());
                                                    }
                                                } else {
                                                    ToastUtil.showShortToast("网络请求失败");
                                                }
                                            }
                                        });
                                // The request is sent only after its callback is fully built. The
                                // progress dialog started above is closed inside that callback in
                                // every branch.
                                request.doRequest();
                            }
                        }).build();
                dialog.setTitle("提示");
                dialog.setContent("确定删除该文件？");
                dialog.show();
            }

        });
        dealGridview.setAdapter(mAdapter);

        dealGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    final int position, long id) {
                // Passes the tapped position together with the whole attachment list, so the
                // viewer can open at that photo and page through the rest.
                Intent intent = new Intent(SelectDealActivity.this,
                        PhotoViewActivity.class);
                intent.putExtra("Intent_PhotoViewActivity_position", position);
                intent.putExtra("Intent_PhotoViewActivity_photos", mDataArray);
                startActivity(intent);
            }
        });

    }


    @Override
    protected void onRefresh() {
        // In this class it is called only from onCreate, and only when eid is non-empty.
        super.onRefresh();
        startProgress("加载数据中");
        GetDealsDataRequest request = new GetDealsDataRequest(eid, new IFeedBack() {
            @Override
            public void feedBack(NetResult netResult) {
                dismissProgress();
                if (netResult.isSuccess()) {
                    DealDetailModel model = (DealDetailModel) netResult.getObject();
                    if (model.isResult()) {
                        guishu.setText(model.getData().getAccountCompanyName());
                        // dataModel is replaced by the server's copy, so later saves and uploads
                        // use the server's ids and deal id.
                        dataModel = model.getData();
                        txtNicheng2.setText(model.getData().getContractName());
                        txtName.setText(model.getData().getCustomerCompanyName());
                        txtPrie.setText(model.getData().getCustomerName());
                        // Each date is converted from yyyy-MM-dd to the display pattern, and the
                        // two are joined with 到. saveDeal splits on that same character and
                        // converts back, so both sides must use the same separator and pattern.
                        txtWechat.setText(DateUtil.stringDateToStringDate(model.getData().getPeriodStart(), "yyyy-MM-dd", "yyyy年MM月dd日") + "到" + DateUtil.stringDateToStringDate(model.getData().getPeriodEnd(), "yyyy-MM-dd", "yyyy年MM月dd日"));
                        // Status 1 always makes the form editable. Statuses 2 and 3 follow finish,
                        // which is still false on this first load. Any other value leaves the
                        // state set by initview.
                        switch (dataModel.getOwnerStatus()) {
                            case 1:
                                // 可编辑
                                isInPut(true);
                                break;
                            case 2:
                            case 3:
                                isInPut(finish);
                                break;
                            default:
                                break;
                        }
                        // Attachments are loaded only here, after dataModel has been replaced,
                        // because loadDealFiles reads the deal id from it.
                        loadDealFiles();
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

    @OnClick({R.id.txt_name,
            R.id.btn_create, R.id.txt_prie, R.id.txt_wechat,
            R.id.txt_package})
    public void onClick(View v) {

        Intent intent = null;

        switch (v.getId()) {
            case R.id.txt_name:
                intent = new Intent(this, AddcompanyActivity.class);
                // The current customer id is passed on only when one is known, so the picker opens
                // without it for a deal with no customer yet.
                if (dataModel != null && !TextUtils.isEmpty(dataModel.getCustomerID())) {
                    intent.putExtra("Intent_AddcompanyActivity_eid", dataModel.getCustomerID());
                }
                startActivityForResult(intent, RequestCode_Company);
                break;
            case R.id.btn_create:
                // finish is set before validation so that, once the validator succeeds,
                // onValidationSucceeded calls saveDeal(true) and the screen closes after a
                // successful save.
                finish = true;
                validator.validate();
                break;
            case R.id.txt_prie:
                intent = new Intent(this, AddcompanyActivity.class);
                // Type 1 marks this launch as the customer list, as the note below says. The
                // result comes back under RequestCode_SEL_Customer.
                intent.putExtra("Intent_AddcompanyActivity_type", 1);
                startActivityForResult(intent, RequestCode_SEL_Customer);
                //1表示客户
                break;
            case R.id.txt_wechat://选择日期(并且是区间选择)
                // This value is not used by the pickers that follow.
                long frist = System.currentTimeMillis();
                // The period is chosen in two steps. Confirming the start picker opens a second
                // picker for the end date, and only confirming that second picker writes the text.
                DatePickerDialog.Builder builder = new DatePickerDialog.Builder(R.style.Material_App_Dialog_DatePicker_Light) {

                    @Override
                    public void onPositiveActionClicked(DialogFragment fragment) {
                        DatePickerDialog dateDialog = (DatePickerDialog) fragment.getDialog();
                        // The start date is formatted once and captured as final, so the inner
                        // end-date callback can combine it with the end date.
                        final String start = DateUtil.formatDateToString(new Date(dateDialog.getDate()),
                                "yyyy年MM月dd日");

                        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(R.style.Material_App_Dialog_DatePicker_Light) {
                            @Override
                            public void onPositiveActionClicked(DialogFragment fragment) {
                                DatePickerDialog dateDialog = (DatePickerDialog) fragment.getDialog();
                                Date endDate = new Date(dateDialog.getDate());

                                // Writes the period as start, 到, end in the display pattern, which
                                // is the exact form saveDeal splits apart and converts back.
                                txtWechat.setText(start + "到" + DateUtil.formatDateToString(endDate, "yyyy年MM月dd日"));
                                super.onPositiveActionClicked(fragment);
                            }

                            @Override
                            public void onNegativeActionClicked(DialogFragment fragment) {

                                super.onNegativeActionClicked(fragment);
                            }
                        };
                        builder.positiveAction("确定")
                                .negativeAction("取消");
                        Date startDate = new Date(dateDialog.getDate());
                        // The end picker's range starts at the chosen start date, so an end date
                        // earlier than the start cannot be picked. The upper bound is a fixed
                        // millisecond literal.
                        builder.dateRange(startDate.getTime(), 4102419600000l);
                        DialogFragment endFragment = DialogFragment.newInstance(builder);
                        // The end picker is shown before the start picker's own positive handling
                        // runs.
                        endFragment.show(getSupportFragmentManager(), null);
                        super.onPositiveActionClicked(fragment);
                    }

                    @Override
                    public void onNegativeActionClicked(DialogFragment fragment) {

                        super.onNegativeActionClicked(fragment);
                    }
                };
                builder.positiveAction("确定")
                        .negativeAction("取消");
                DialogFragment startFragment = DialogFragment.newInstance(builder);
                startFragment.show(getSupportFragmentManager(), null);

                break;

            case R.id.txt_package://弹出选择界面
                // 实例化SelectPicPopupWindow
                menuWindow = new SelectPicPopupWindow(this, itemsOnClick);
                // 显示窗口
                menuWindow.showAtLocation(v, Gravity.BOTTOM
                        | Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置
                break;
            default:
                break;
        }
    }

    // 为弹出窗口实现监听类
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        public void onClick(View v) {

            // Hides the keyboard and closes the popup before choosing a source, so neither covers
            // the camera or gallery screen that opens next.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //强制隐藏键盘  

            menuWindow.dismiss();
            switch (v.getId()) {
                case R.id.btn_take_photo:// 拍照
                    doTakePhoto(false);
                    break;
                case R.id.btn_pick_photo:// 相册选择
                    doPickPhotoFromGallery(false);
                    break;
                default:
                    break;
            }
        }

    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Ensures there is a model to store the picked ids in even if no deal was loaded or
        // seeded.
        if (dataModel == null) {
            dataModel = new DealModel();
        }
        if ((requestCode == RequestCode_Company)
                && (resultCode == RESULT_OK)) {
            // The picked company's name goes to the text view and its id into dataModel. The
            // RESULT_OK check means data is read only for a confirmed pick.
            CompanyModel model = (CompanyModel) data.getSerializableExtra("Intent_AddcompanyActivity_text");
            txtName.setText(model.getCompanyName());
            dataModel.setCustomerCompanyID(model.getCustomerCompanyID());
        } else if ((requestCode == RequestCode_SEL_Customer)
                && (resultCode == RESULT_OK)) {
            CompanyModel model = (CompanyModel) data.getSerializableExtra("Intent_AddcompanyActivity_text");
            txtPrie.setText(model.getCompanyName());
            // The customer picker also returns a CompanyModel, and its customerCompanyID is what
            // gets stored as the customer id.
            dataModel.setCustomerID(model.getCustomerCompanyID());


        }

    }

    /**
     * 界面输入验证通过后保存成交单
     */
    @Override
    public void onValidationSucceeded() {
        super.onValidationSucceeded();

        // finish is true when validation was started from the save button.
        saveDeal(finish);
    }

    /**
     * 保存成交单，并更新数据
     *
     * @param dismiss 是否需要关闭界面
     */
    private void saveDeal(final boolean dismiss) {
        startProgress("保存数据");
        // A fresh model is built from the current inputs instead of sending dataModel. The names
        // come from the text views and the ids from dataModel.
        DealModel tmpModel = new DealModel();
        tmpModel.setDealID(eid);
        tmpModel.setContractName(txtNicheng2.getText().toString());
        tmpModel.setCompanyName(txtName.getText().toString());
        tmpModel.setCustomerCompanyID(dataModel.getCustomerCompanyID());
        tmpModel.setCustomerName(txtPrie.getText().toString());
        tmpModel.setCustomerID(dataModel.getCustomerID());
        // For example, display text of the form start到end splits into two parts, and each part is
        // converted back to yyyy-MM-dd. A missing end part becomes an empty string, and empty text
        // leaves both period fields unset.
        if (!TextUtils.isEmpty(txtWechat.getText().toString())) {
            String[] dates = txtWechat.getText().toString().split("到");
            tmpModel.setPeriodStart(dates.length > 0 ? DateUtil.stringDateToStringDate(dates[0], "yyyy年MM月dd日", "yyyy-MM-dd") : "");
            tmpModel.setPeriodEnd(dates.length > 1 ? DateUtil.stringDateToStringDate(dates[1], "yyyy年MM月dd日", "yyyy-MM-dd") : "");
        }


        CreateDealsRequest request = new CreateDealsRequest(tmpModel,
                new IFeedBack() {

                    @Override
                    public void feedBack(NetResult netResult) {
                        dismissProgress();
                        if (netResult.isSuccess()) {
                            DealModel model = (DealModel) netResult.getObject();
                            if (model.isResult()) {
                                // eid takes the returned id, so the deal now counts as saved.
                                // dataModel receives that id only when dataModel was still null.
                                if (!TextUtils.isEmpty(model.getDealID())) {
                                    eid = model.getDealID();
                                    if (dataModel == null) {
                                        dataModel = new DealModel();
                                        dataModel.setDealID(eid);
                                    }
                                }
                                ToastUtil.showShortToast("保存成功");
                                // The screen closes only after a successful save. A failure or
                                // rejection shows a toast and keeps the form open.
                                if (dismiss) {
                                    SelectDealActivity.this.finish();
                                }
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


    /**
     * 加载附件信息
     */
    private void loadDealFiles() {
        // No progress dialog is shown here. The list is cleared and refilled only on network
        // success, so a failed request leaves the current attachments on screen.
        GetDealPhotoListRequest request = new GetDealPhotoListRequest(dataModel.getDealID(),
                new IFeedBack() {

                    @Override
                    public void feedBack(NetResult netResult) {
                        if (netResult.isSuccess()) {
                            PhotoFileListModel model = (PhotoFileListModel) netResult.getObject();
                            mDataArray.clear();
                            mDataArray.addAll(model.getFileList());
                            mAdapter.replaceAll(mDataArray);
                        } else {
                            ToastUtil.showShortToast("网络请求失败");
                        }
                    }

                });
        request.doRequest();
    }

    @Override
    public void onGetImagePath(String path) {
        // Uploads require a deal id in dataModel. Without one, the user is asked to save the deal
        // first and the picked file is not sent.
        if (dataModel != null && !TextUtils.isEmpty(dataModel.getDealID())) {
            startProgress("上传图片中");
            // The file at the given path is uploaded to this deal. On success, the full list is
            // reloaded so the new photo appears with its server data.
            AddDealPhotoRequest request = new AddDealPhotoRequest(new File(path),
                    dataModel.getDealID(), new IFeedBack() {

                @Override
                public void feedBack(NetResult netResult) {
                    dismissProgress();
                    if (netResult.isSuccess()) {
                        PhotoFileModel model = (PhotoFileModel) netResult.getObject();
                        if (model.isResult()) {
                            ToastUtil.showShortToast("上传成功");
                            loadDealFiles();
                        } else {
                            ToastUtil.showShortToast(model.getMessage());
                        }
                    } else {
                        ToastUtil.showShortToast("网络请求失败");
                    }
                }
            });
            request.doRequest();
        } else {
            ToastUtil.showShortToast("请先保存成交信息");

        }

    }

}
