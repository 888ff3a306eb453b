/*
 * Builds a checkable label list. The title comes from the type. Tapping a row toggles a flag on
 * its model, and "确定" collects the flagged models in list order. After starting the progress, one
 * request per type is sent. The shared feedback turns the three response shapes into
 * LabelListModel rows and replaces the adapter contents.
 */
package com.mivavel.activity.commuication;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.mivavel.R;
import com.mivavel.activity.BaseActivity;
import com.mivavel.model.BaseModel;
import com.mivavel.model.LabelListCustomerTalkModel;
import com.mivavel.model.LabelListModel;
import com.mivavel.model.LabelListMyTalkModel;
import com.mivavel.model.communiation.FeelingListModel;
import com.mivavel.model.communiation.FeelingModel;
import com.mivavel.network.IFeedBack;
import com.mivavel.network.NetResult;
import com.mivavel.network.request.communication.GetCommunicationFeelingListRequest;
import com.mivavel.network.request.communication.GetLabelListCustomerTalkRequest;
import com.mivavel.network.request.communication.GetLabelListMyTalkRequest;
import com.mivavel.util.ToastUtil;

import java.util.ArrayList;

/**
 * Label picker by Intent_TypeSelectActivity_Type: 0 customer-talk labels, 1 my-talk labels,
 * 2 feelings. "确定" answers RESULT_OK with the chosen labels (LabelID/LabelName) in
 * Intent_TypeSelectActivity_List.
 */
public class TypeSelectActivity extends BaseActivity {
    /**
     * Holds the rows and their selection; the selection lives in the models, not in the ListView.
     */
    private QuickAdapter<LabelListModel> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.way_layout);
        // A missing extra gives 0, the customer-talk labels.
        int type = getIntent().getIntExtra("Intent_TypeSelectActivity_Type", 0);
        String[] titles = {"客户观点", "自己观点", "自我感觉"};
        ((TextView) findViewById(R.id.user_Title)).setText(titles[type]);
        ListView listView = (ListView) findViewById(R.id.way_listview);
        adapter = new QuickAdapter<LabelListModel>(this, R.layout.way_item, new ArrayList<LabelListModel>()) {
            @Override
            protected void convert(BaseAdapterHelper helper, LabelListModel model) {
                helper.setText(R.id.txt_wechat, model.getLabelName());
                // The check image follows each model's isSelect flag, so a redraw after toggling
                // updates it.
                helper.setVisible(R.id.way_select_img, model.isSelect());
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LabelListModel model = adapter.getItem(position);
                model.setSelect(!model.isSelect());
                adapter.notifyDataSetChanged();
            }
        });
        findViewById(R.id.way_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing selected, the result is still RESULT_OK with an empty list.
                ArrayList<LabelListModel> list = new ArrayList<>();
                for (int i = 0; i < adapter.getCount(); i++) {
                    if (adapter.getItem(i).isSelect()) {
                        list.add(adapter.getItem(i));
                    }
                }
                setResult(RESULT_OK, new Intent().putExtra("Intent_TypeSelectActivity_List", list));
                finish();
            }
        });
        IFeedBack feedBack = new IFeedBack() {
            @Override
            public void feedBack(NetResult netResult) {
                // The progress is closed before any result check, so it ends on failure too.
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
                // The two label models already hold LabelListModel rows. Feelings are copied field
                // by field into LabelID and LabelName, so callers read the same fields for all
                // three types.
                if (model instanceof LabelListCustomerTalkModel) {
                    list.addAll(((LabelListCustomerTalkModel) model).getLabelList());
                } else if (model instanceof LabelListMyTalkModel) {
                    list.addAll(((LabelListMyTalkModel) model).getLabelList());
                } else {
                    for (FeelingModel f : ((FeelingListModel) model).getFeelingList()) {
                        LabelListModel label = new LabelListModel();
                        label.setLabelID(f.getFeelingID());
                        label.setLabelName(f.getFeelingName());
                        list.add(label);
                    }
                }
                // replaceAll swaps out the whole list, so any selection made before the response
                // is lost.
                adapter.replaceAll(list);
            }
        };
        // Shown before the request and closed by feedBack on every outcome.
        startProgress("加载数据中");
        switch (type) {
            case 0:
                new GetLabelListCustomerTalkRequest(feedBack).doRequest();
                break;
            case 1:
                new GetLabelListMyTalkRequest(feedBack).doRequest();
                break;
            // Type 2 and any other value reaching the switch load feelings.
            default:
                new GetCommunicationFeelingListRequest(feedBack).doRequest();
        }
    }
}
