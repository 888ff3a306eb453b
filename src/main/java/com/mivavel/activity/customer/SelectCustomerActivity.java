/*
 * Shows one customer's details, fetched by the id passed in the launching Intent. onCreate binds
 * the views, sets the title and immediately calls onRefresh, whose callback fills three TextViews
 * and caches the returned CustomerModel in dataModel. Every click handler relies on that cached
 * model: until a load succeeds, the more button, the three detail rows and the contact row do
 * nothing.
 */
package com.mivavel.activity.customer;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mivavel.R;
import com.mivavel.activity.BaseActivity;
import com.mivavel.activity.commuication.DetailsCommunicationActivity;
import com.mivavel.activity.commuication.SelectContactWayPopupWindow;
import com.mivavel.activity.deal.SelectDealActivity;
import com.mivavel.activity.quotation.SelectOfferActivity;
import com.mivavel.model.customer.CustomerDetailModel;
import com.mivavel.model.customer.CustomerModel;
import com.mivavel.network.IFeedBack;
import com.mivavel.network.NetResult;
import com.mivavel.network.request.customer.GetCustomerDataRequest;
import com.mivavel.util.ToastUtil;

public class SelectCustomerActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.txt_nicheng2)
    TextView txtNicheng2;
    @Bind(R.id.txt_companyname)
    TextView txtCompanyName;
    @Bind(R.id.txt_prie)
    TextView txtPrie;


    private TextView user_Title;
    private RelativeLayout rel_more;

    private String eid;

    /**
     * Extra key under which the caller puts the customer id; getStringExtra yields null when the
     * extra is absent, and that null goes to the request unchecked.
     */
    public static final String Intent_SelectCustomerActivity_EID = "Intent_SelectCustomerActivity_EID";

    /**
     * Null until a load succeeds with isResult true; only the network callback writes it, so a
     * later failed refresh keeps the previous value.
     */
    private CustomerModel dataModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView (R.layout.customer_deatil);
        // Must run after setContentView so the @Bind ids resolve, and before onRefresh, whose
        // callback writes into those bound fields.
        ButterKnife.bind (this);
        eid = getIntent ().getStringExtra (Intent_SelectCustomerActivity_EID);
        initview ();
        onRefresh ();
    }


    private void initview() {

        // The title and more button are looked up by hand rather than through @Bind, and this
        // activity itself handles rel_more's clicks in onClick.
        user_Title = (TextView) findViewById(R.id.user_Title);
        user_Title.setText("客户详情");
        rel_more = (RelativeLayout) findViewById(R.id.rel_more);
        rel_more.setOnClickListener (this);

    }


    @Override
    protected void onRefresh() {
        super.onRefresh ();

        // This progress indicator is dismissed first in the callback, on every path, whether the
        // request succeeds or fails.
        startProgress ("加载数据中");

        GetCustomerDataRequest request = new GetCustomerDataRequest (eid, new IFeedBack () {
            @Override
            public void feedBack(NetResult netResult) {
                dismissProgress ();
                // Two failure levels: isSuccess false means the request itself failed and a
                // generic toast shows; isResult false means the server answered but refused, and
                // its own message is shown.
                if (netResult.isSuccess ()) {
                    // The cast assumes this request always delivers a CustomerDetailModel as its
                    // result object.
                    CustomerDetailModel model = (CustomerDetailModel) netResult.getObject ();
                    if (model.isResult ()) {
                        dataModel = model.getData ();

                        txtNicheng2.setText (model.getData().getCustomerName());
                        txtCompanyName.setText(model.getData().getCompanyName());
                        txtPrie.setText(model.getData().getAccountCompanyName());

                    } else {
                        ToastUtil.showShortToast (model.getMessage ());
                    }
                } else {
                    ToastUtil.showShortToast ("网络请求失败");
                }
            }
        });
        request.doRequest ();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId ()) {
            case R.id.rel_more:
                // Taps before a successful load are ignored; the new screen gets the loaded
                // customer's id from the model, not the eid extra.
                if(dataModel != null){
                    Intent intentNext = new Intent (this, NewCustomerActivity.class);
                    intentNext.putExtra (NewCustomerActivity.Intent_SelectCustomerActivity_EID, dataModel.getCustomerID ());
                    startActivity (intentNext);
                }
                break;
        }
    }

    @OnClick({R.id.re_add_communation,
            R.id.re_add_baojia,
            R.id.chengjiao
    })
    public void onDetailClick(View view){
        // customer data not loaded yet
        if (dataModel == null) {
            return;
        }
        // The name comes from the on-screen TextView while the company fields come from dataModel;
        // both were set by the same successful load.
        String customerid = dataModel.getCustomerID ();
        String customername = txtNicheng2.getText ().toString ();
        String customerCompanyid = dataModel.getCompanyID();
        String customerCompanyname = dataModel.getCompanyName();
        // Each branch sends the same four values under keys shaped Intent_<Target>_<field>, so
        // renaming a key here changes what the target receives.
        switch (view.getId()){

            case R.id.re_add_communation:
                Intent intent = new Intent (SelectCustomerActivity.this, DetailsCommunicationActivity.class);
                intent.putExtra("Intent_DetailsCommunicationActivity_customerid",customerid);
                intent.putExtra("Intent_DetailsCommunicationActivity_customername",customername);
                intent.putExtra("Intent_DetailsCommunicationActivity_customerCompanyid",customerCompanyid);
                intent.putExtra("Intent_DetailsCommunicationActivity_customerCompanyname",customerCompanyname);
                startActivity (intent);
                break;
            case R.id.re_add_baojia:
                Intent intent1 = new Intent (SelectCustomerActivity.this, SelectOfferActivity.class);
                intent1.putExtra("Intent_SelectOfferActivity_customerid",customerid);
                intent1.putExtra("Intent_SelectOfferActivity_customername",customername);
                intent1.putExtra("Intent_SelectOfferActivity_customerCompanyid",customerCompanyid);
                intent1.putExtra("Intent_SelectOfferActivity_customerCompanyname",customerCompanyname);
                startActivity (intent1);
                break;
            case R.id.chengjiao:
                Intent intent2 = new Intent (SelectCustomerActivity.this, SelectDealActivity.class);
                intent2.putExtra("Intent_SelectDealActivity_customerid",customerid);
                intent2.putExtra("Intent_SelectDealActivity_customername",customername);
                intent2.putExtra("Intent_SelectDealActivity_customerCompanyid",customerCompanyid);
                intent2.putExtra("Intent_SelectDealActivity_customerCompanyname",customerCompanyname);
                startActivity (intent2);
                break;
        }
    }



    @OnClick({R.id.re_profile})
    public void onContactClick(View view){
        // customer data not loaded yet
        if (dataModel == null) {
            return;
        }

        // The popup gets the model's mobiles and emails and is shown at the bottom centre of the
        // window holding the clicked view, with no offset.
        SelectContactWayPopupWindow popupWindow = new SelectContactWayPopupWindow (this,dataModel.getMobiles (),dataModel.getEmails ());
        popupWindow.showAtLocation (view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }
}
