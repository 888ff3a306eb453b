/*
 * Shows the tip list under the title "性格", reloading it from GetUserTipListForAppRequest each time
 * the fragment resumes. The root view is inflated once and reused on later onCreateView calls, so
 * the list, the adapter and the rows survive the fragment's view being torn down and rebuilt. Rows
 * are replaced in place in the list the adapter was built with.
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
import com.mivavel.adapter.CharacterAdapter;
import com.mivavel.model.tip.TipListModel;
import com.mivavel.model.tip.TipModel;
import com.mivavel.network.IFeedBack;
import com.mivavel.network.NetResult;
import com.mivavel.network.request.tip.GetUserTipListForAppRequest;
import com.mivavel.util.ToastUtil;

import java.util.ArrayList;

/**
 * 性格（小贴士）Fragment
 */
public class CharacterFragment extends BaseFragment {

    private Activity ctx;
    private View layout;
    private ArrayList<TipModel> listMap;
    private CharacterAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The first call builds the layout; later calls reuse the cached one.
        if (layout == null) {
            ctx = this.getActivity();
            layout = ctx.getLayoutInflater().inflate(R.layout.character, null);
            initview();
        } else {
            // A view can have only one parent, so the cached layout is detached from its previous
            // container before being returned again. Otherwise adding it would throw
            // IllegalStateException.
            ViewGroup parent = (ViewGroup) layout.getParent();
            if (parent != null) {
                parent.removeView(layout);
            }
        }
        return layout;
    }

    private void initview() {
        ((TextView) layout.findViewById(R.id.user_Title)).setText("性格");
        ListView listview = (ListView) layout.findViewById(R.id.listview);
        listMap = new ArrayList<>();
        adapter = new CharacterAdapter(getActivity(), listMap);
        listview.setAdapter(adapter);
    }

    @Override
    public void onRefresh() {
        // Rows are replaced only when the call succeeds and the server's isResult is true. A false
        // result leaves the old rows and shows no message.
        super.onRefresh();
        //小贴士列表
        GetUserTipListForAppRequest request = new GetUserTipListForAppRequest(new IFeedBack() {
            @Override
            public void feedBack(NetResult netResult) {
                if (netResult.isSuccess()) {
                    TipListModel model = (TipListModel) netResult.getObject();
                    if (model.isResult()) {
                        listMap.clear();
                        listMap.addAll(model.getTipList());
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtil.showShortToast("网络请求失败");
                }
            }
        });
        request.doRequest();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, including the first one after the view is built.
        onRefresh();
    }
}
