/*
 * Shows the reminder list. The view is inflated once and reused across view recreation, and
 * initview attaches a RemindMeAdapter over listMap. Each onResume calls onRefresh, which fetches
 * the reminders, refills that same list in place and notifies the adapter. A failed request shows
 * a toast and leaves the list unchanged; a false result changes nothing and shows nothing.
 */
package com.mivavel.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.mivavel.R;
import com.mivavel.adapter.RemindMeAdapter;
import com.mivavel.model.remind.RemindListModel;
import com.mivavel.model.remind.RemindModel;
import com.mivavel.network.IFeedBack;
import com.mivavel.network.NetResult;
import com.mivavel.network.request.remind.GetRemindListForAppRequest;
import com.mivavel.util.ToastUtil;

import java.util.ArrayList;

/**
 * 提醒我的Fragment
 */
public class RemindMeFragment extends BaseFragment {

    private Activity ctx;
    private View layout;
    private TextView user_Title;
    private TextView mDialogText;
    private ListView lvContact;
    private View layout_head;
    private ListView listview;
    private ArrayList<RemindModel> listMap;
    private RemindMeAdapter adapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Builds the view once; later calls detach the kept view from its old parent so it can be
        // returned again without the framework throwing.
        if (layout == null) {
            ctx = this.getActivity();
            layout = ctx.getLayoutInflater().inflate(R.layout.remindme, null);
            initview();

        } else {
            ViewGroup parent = (ViewGroup) layout.getParent();
            if (parent != null) {
                parent.removeView(layout);
            }
        }
        return layout;
    }


    private void initview() {
        user_Title = (TextView) layout.findViewById(R.id.user_Title);
        user_Title.setText("提醒我");
        listview = (ListView) layout.findViewById(R.id.listview);
        listMap = new ArrayList<>();
        // onRefresh refills this same list instance and then notifies the adapter, so the field
        // must not be reassigned.
        adapter = new RemindMeAdapter(getActivity(), listMap);
        listview.setAdapter(adapter);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        //提醒列表
        GetRemindListForAppRequest request= new GetRemindListForAppRequest(new IFeedBack() {
            @Override
            public void feedBack(NetResult netResult) {
                if(netResult.isSuccess()){
                    RemindListModel model= (RemindListModel) netResult.getObject();
                    if(model.isResult()){
                        // Clear followed by addAll replaces the contents without swapping the list
                        // object.
                        listMap.clear();
                        listMap.addAll(model.getRemindList());
                        adapter.notifyDataSetChanged();

                    }
                }else{
                    ToastUtil.showShortToast("网络请求失败");
                }
            }
        });
        request.doRequest();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reminders are fetched again on every resume.
        onRefresh();
    }
}
