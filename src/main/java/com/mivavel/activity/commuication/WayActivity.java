/*
 * Builds a multi-select list whose title and request depend on the type extra. Rows are drawn by
 * WayAdapter, tapping toggles a flag on the row's model, and "确定" returns the flagged models in
 * list order. The shared feedback turns touch types, customers or accounts into LabelListModel
 * rows and replaces the adapter contents.
 */
package com.mivavel.activity.commuication;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.mivavel.R;
import com.mivavel.activity.BaseActivity;
import com.mivavel.adapter.WayAdapter;
import com.mivavel.model.BaseModel;
import com.mivavel.model.LabelListModel;
import com.mivavel.model.TouchTypeListModel;
import com.mivavel.model.account.AccountDataModel;
import com.mivavel.model.account.AccountListModel;
import com.mivavel.model.customer.CustomerListModel;
import com.mivavel.model.customer.CustomerModel;
import com.mivavel.network.IFeedBack;
import com.mivavel.network.NetResult;
import com.mivavel.network.request.account.GetAccounListForCustomerCreateRequest;
import com.mivavel.network.request.communication.GetCommunicationTouchTypeListRequest;
import com.mivavel.network.request.customer.GetCustomerListRequest;
import com.mivavel.network.request.customer.GetTouchTypeListRequest;
import com.mivavel.util.ToastUtil;

import java.util.ArrayList;

/**
 * Picker of several options by Intent_WayActivity_LabelType: none/0 communication ways, 1 how-met
 * types, 2 customers, 3 organizations. "确定" answers RESULT_OK with the chosen options
 * (TypeID/TypeName) in Intent_WayActivity_LabelModel.
 */
public class WayActivity extends BaseActivity {
    /**
     * Holds the rows; selection is stored in each LabelListModel rather than in the ListView.
     */
    private WayAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.way_layout);
        // A missing extra gives 0, the communication ways.
        int type = getIntent().getIntExtra("Intent_WayActivity_LabelType", 0);
        String[] titles = {"沟通方式", "认识方式", "选择客户", "选择组织"};
        ((TextView) findViewById(R.id.user_Title)).setText(titles[type]);
        ListView listView = (ListView) findViewById(R.id.way_listview);
        adapter = new WayAdapter(this, R.layout.way_item, new ArrayList<LabelListModel>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Toggling the model and notifying redraws the row, so a second tap undoes the
                // first.
                LabelListModel model = adapter.getItem(position);
                model.setSelect(!model.isSelect());
                adapter.notifyDataSetChanged();
            }
        });
        findViewById(R.id.way_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scan follows adapter order; no selection still answers RESULT_OK with an
                // empty list.
                ArrayList<LabelListModel> list = new ArrayList<>();
                for (int i = 0; i < adapter.getCount(); i++) {
                    if (adapter.getItem(i).isSelect()) {
                        list.add(adapter.getItem(i));
                    }
                }
                setResult(RESULT_OK, new Intent().putExtra("Intent_WayActivity_LabelModel", list));
                finish();
            }
        });
        IFeedBack feedBack = new IFeedBack() {
            @Override
            public void feedBack(NetResult netResult) {
                // The progress is closed before any check, so a failed request does not leave it
                // showing.
                dismissProgress();
                if (!netResult.isSuccess()) {
                    ToastUtil.showShortToast("网络请求失败");
                    return;
                }
                BaseModel model = (BaseModel) netResult.getObject();
                if (!model.isResult()) {
                    ToastUtil.showShortToast(model.getMessage());
                    return;
                }
                ArrayList<LabelListModel> list = new ArrayList<>();
                // A touch-type response already holds LabelListModel rows. Customers and accounts
                // go through label(), which fills TypeID and TypeName, so callers read the same
                // two fields whatever the type.
                if (model instanceof TouchTypeListModel) {
                    list.addAll(((TouchTypeListModel) model).getTouchTypeList());
                } else if (model instanceof CustomerListModel) {
                    for (CustomerModel c : ((CustomerListModel) model).getCustomerList()) {
                        list.add(label(c.getCustomerID(), c.getCustomerName()));
                    }
                } else {
                    for (AccountDataModel a : ((AccountListModel) model).getAccountList()) {
                        list.add(label(a.getAccountID(), a.getAccountName()));
                    }
                }
                // replaceAll swaps out the whole list, resetting any selection made before the
                // response.
                adapter.replaceAll(list);
            }
        };
        startProgress("加载数据中");
        switch (type) {
            case 1:
                new GetTouchTypeListRequest(feedBack).doRequest();
                break;
            case 2:
                new GetCustomerListRequest(feedBack).doRequest();
                break;
            case 3:
                new GetAccounListForCustomerCreateRequest(feedBack).doRequest();
                break;
            // Type 0 and any value not listed above load the communication ways.
            default:
                new GetCommunicationTouchTypeListRequest(feedBack).doRequest();
        }
    }

    /**
     * Wraps an id and name as a row by setting only TypeID and TypeName, the fields the confirm
     * result is read by.
     */
    private LabelListModel label(String id, String name) {
        LabelListModel model = new LabelListModel();
        model.setTypeID(id);
        model.setTypeName(name);
        return model;
    }
}
