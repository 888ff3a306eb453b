/*
 * Picker screen that returns a CompanyModel to its caller through setResult under
 * Intent_AddcompanyActivity_text. The type extra picks both the labels and the data source: 0
 * loads the current user's company list for eid, 1 loads customers and 2 loads quotation contents,
 * the last two mapped into CompanyModel entries. Tapping a row returns that entry, while the
 * create button returns a new model holding only the typed name; either way the activity finishes.
 * Data is loaded once, from onCreate.
 */
package com.mivavel.activity.commuication;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.mivavel.R;
import com.mivavel.activity.BaseActivity;
import com.mivavel.adapter.CompanyAdapter;
import com.mivavel.model.CompanyListModel;
import com.mivavel.model.CompanyModel;
import com.mivavel.model.customer.CustomerListModel;
import com.mivavel.model.customer.CustomerModel;
import com.mivavel.model.quotation.Content;
import com.mivavel.model.quotation.ContentList;
import com.mivavel.network.IFeedBack;
import com.mivavel.network.NetResult;
import com.mivavel.network.request.company.GetCustomerCompanyListRequest;
import com.mivavel.network.request.customer.GetCustomerListRequest;
import com.mivavel.network.request.quotation.GetQuotationUserContentListRequest;
import com.mivavel.util.AppUtils;
import com.mivavel.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class AddcompanyActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These three fields are filled by ButterKnife.bind in onCreate through the generated view
     * binder.
     */
    @Bind(R.id.txt_wechat)
    TextView txtWechat;
    @Bind(R.id.txt_organization)
    EditText txtOrganization;
    @Bind(R.id.company_listview)
    ListView companyListview;
    private Button btn_create;
    /**
     * Result extra key for the chosen or created CompanyModel; the next two keys are input extras.
     */
    public static final String Intent_AddcompanyActivity_text = "Intent_AddcompanyActivity_text";

    public static final String Intent_AddcompanyActivity_eid = "Intent_AddcompanyActivity_eid";

    public static final String Intent_AddcompanyActivity_type = "Intent_AddcompanyActivity_type";

    private String eid;

    /**
     * Backing data shared by onRefresh, which fills it, and the item click handler, which reads it
     * by position.
     */
    private List<CompanyModel> mDataArray=new ArrayList<>();

    private CompanyAdapter mAdapter;

    private int type;

    private TextView user_superiority;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_company);
        // Binding must follow setContentView so the views exist, and precede initview, which
        // writes to txtWechat.
        ButterKnife.bind(this);
        eid = this.getIntent().getStringExtra(Intent_AddcompanyActivity_eid);
        // A missing type extra means 0, the company list.
        type = this.getIntent().getIntExtra(Intent_AddcompanyActivity_type, 0);
        initview();
        onRefresh();
    }

    private void initview() {
        user_superiority = (TextView) findViewById(R.id.user_superiority);
        // Type values other than 0, 1 or 2 leave both labels with their layout text.
        if(type == 0){
            user_superiority.setText("公司录入");
            txtWechat.setText("组织");
        }else if(type == 1){
            user_superiority.setText("客户录入");
            txtWechat.setText("客户");
        }else if(type == 2){
            user_superiority.setText("项目录入");
            txtWechat.setText("项目");
        }
        btn_create = (Button) this.findViewById(R.id.btn_create);
        btn_create.setOnClickListener(this);
        // mDataArray is handed to the adapter here; onRefresh later pushes it again with
        // replaceAll.
        mAdapter = new CompanyAdapter(this, R.layout.company_item_layout, mDataArray);
        companyListview.setAdapter(mAdapter);
        companyListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row's position indexes mDataArray directly.
                CompanyModel model = mDataArray.get(position);
                Intent intent = new Intent();
                intent.putExtra(Intent_AddcompanyActivity_text, model);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_create:
                Intent intent = new Intent();
                // Only the name is set on the new model; no customer company ID is set here.
                CompanyModel model = new CompanyModel();
                model.setCompanyName(txtOrganization.getText().toString());
                intent.putExtra(Intent_AddcompanyActivity_text, model);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        // The progress indicator is dismissed by whichever response callback runs, on success or
        // failure.
        startProgress("加载数据中");
        if(type == 0){
            // The company list is requested for the logged-in user's ID together with eid.
            GetCustomerCompanyListRequest request = new GetCustomerCompanyListRequest(AppUtils.getUser().getUserID(), eid, new IFeedBack() {
                @Override
                public void feedBack(NetResult netResult) {
                    dismissProgress();
                    if(netResult.isSuccess()){
                        CompanyListModel model = (CompanyListModel) netResult.getObject();
                        // Cleared before refilling, so a repeated type 0 load replaces the list.
                        mDataArray.clear();
                        mDataArray.addAll(model.getCompanyList());
                        mAdapter.replaceAll(mDataArray);
                    }else {
                        ToastUtil.showShortToast("网络请求失败");
                    }
                }
            });
            request.doRequest();
        }else if(type == 1){
            // Unlike type 0, the customer and content requests take no user or eid arguments.
            GetCustomerListRequest request = new GetCustomerListRequest(new IFeedBack() {
                @Override
                public void feedBack(NetResult netResult) {
                    dismissProgress();
                    if(netResult.isSuccess()){
                        CustomerListModel model = (CustomerListModel)netResult.getObject();
                        // Each customer becomes a CompanyModel whose name is the customer name and
                        // whose customer company ID is the customer ID, so a customer with ID 7
                        // yields customerCompanyID 7.
                        for(CustomerModel customerModel : model.getCustomerList()){
                            CompanyModel companyModel = new CompanyModel();
                            companyModel.setCompanyName(customerModel.getCustomerName());
                            companyModel.setCustomerCompanyID(customerModel.getCustomerID());
                            mDataArray.add(companyModel);
                        }
                        mAdapter.replaceAll(mDataArray);
                    }else {
                        ToastUtil.showShortToast("网络请求失败");
                    }
                }
            });
            request.doRequest();
        }else if (type == 2){
            GetQuotationUserContentListRequest request = new GetQuotationUserContentListRequest(new IFeedBack() {
                @Override
                public void feedBack(NetResult netResult) {
                    dismissProgress();
                    if(netResult.isSuccess()){
                        ContentList model = (ContentList)netResult.getObject();
                        // Each content entry becomes a CompanyModel carrying only its description
                        // as the name; no ID is set.
                        for(Content content : model.getContentList()){
                            CompanyModel companyModel = new CompanyModel();
                            companyModel.setCompanyName(content.getDescription());
                            mDataArray.add(companyModel);
                        }
                        mAdapter.replaceAll(mDataArray);
                    }else {
                        ToastUtil.showShortToast("网络请求失败");
                    }
                }
            });
            request.doRequest();
        }
    }
}
