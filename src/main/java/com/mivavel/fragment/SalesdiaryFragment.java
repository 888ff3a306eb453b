/*
 * Shows the sales daily timeline and lets the user export or share reports over a chosen day span.
 * The root view is inflated once and reused across onCreateView calls, and the list reloads on
 * every resume. Each button opens a popup at the bottom of the screen. The popup's listener turns
 * the pressed button into a day count with getDays, dismisses the popup, and then calls export or
 * share with that count.
 */
package com.mivavel.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.mivavel.R;
import com.mivavel.activity.ExportSalesDailyPopupWindow;
import com.mivavel.activity.ShareSalesDailyPopupWindow;
import com.mivavel.adapter.TimelineAdapter;
import com.mivavel.model.BaseModel;
import com.mivavel.model.ShareObjectType;
import com.mivavel.model.sale.SaleDailyListModel;
import com.mivavel.model.sale.SaleDailyModel;
import com.mivavel.network.IFeedBack;
import com.mivavel.network.NetResult;
import com.mivavel.network.request.sale.ExportSalesDailyListRequest;
import com.mivavel.network.request.sale.GetSalesDailyListRequest;
import com.mivavel.util.ToastUtil;

import java.util.ArrayList;

/**
 * 销售日记Fragment：日报时间线，导出和分享
 */
public class SalesdiaryFragment extends BaseFragment implements View.OnClickListener {

    private Activity ctx;
    private View layout;
    private ArrayList<SaleDailyModel> listMap;
    private TimelineAdapter adapter;
    /**
     * A new popup is built on each button press; these fields hold the latest one so its own click
     * listener can dismiss it.
     */
    private ExportSalesDailyPopupWindow exportWindow;
    private ShareSalesDailyPopupWindow shareWindow;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The first call inflates and wires the layout; later calls reuse it.
        if (layout == null) {
            ctx = this.getActivity();
            layout = ctx.getLayoutInflater().inflate(R.layout.salesdiary, null);
            initview();
        } else {
            // The cached layout is detached from its old parent first, since a view can belong to
            // only one parent.
            ViewGroup parent = (ViewGroup) layout.getParent();
            if (parent != null) {
                parent.removeView(layout);
            }
        }
        return layout;
    }

    private void initview() {
        ((TextView) layout.findViewById(R.id.user_Title)).setText("销售日记");
        layout.findViewById(R.id.btn_export).setOnClickListener(this);
        layout.findViewById(R.id.btn_share).setOnClickListener(this);
        ListView listview = (ListView) layout.findViewById(R.id.listview);
        listMap = new ArrayList<>();
        adapter = new TimelineAdapter(getActivity(), listMap);
        listview.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_export:
                exportWindow = new ExportSalesDailyPopupWindow(getActivity(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        exportWindow.dismiss();
                        // Here v is the button pressed inside the popup, which getDays maps to a
                        // day count.
                        export(getDays(v));
                    }
                });
                // The fragment's layout serves as the anchor whose window the popup attaches to;
                // the gravity places it at the bottom center with no offset.
                exportWindow.showAtLocation(layout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.btn_share:
                shareWindow = new ShareSalesDailyPopupWindow(getActivity(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareWindow.dismiss();
                        // Shares the chosen span with the sales-daily share type.
                        share(ShareObjectType.ShareObjectTypeSalesDaily, getDays(v));
                    }
                });
                shareWindow.showAtLocation(layout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
        }
    }

    /**
     * 弹窗按钮对应的天数：今天1，三天3，一周7，一个月30
     */
    private int getDays(View v) {
        switch (v.getId()) {
            case R.id.btn_today:
                return 1;
            case R.id.btn_thread:
                return 3;
            case R.id.btn_week:
                return 7;
            // Any other id, including the month button, falls here, so an unrecognised id also
            // means 30 days.
            default:
                return 30;
        }
    }

    private void export(int days) {
        // Shows the server's message whether isResult is true or false, so that text alone tells
        // the user the outcome. A network failure gets the generic toast instead.
        startProgress("导出中");
        ExportSalesDailyListRequest request = new ExportSalesDailyListRequest(days, new IFeedBack() {
            @Override
            public void feedBack(NetResult netResult) {
                dismissProgress();
                if (netResult.isSuccess()) {
                    BaseModel model = (BaseModel) netResult.getObject();
                    ToastUtil.showShortToast(model.getMessage());
                } else {
                    ToastUtil.showShortToast("网络请求失败");
                }
            }
        });
        request.doRequest();
    }

    @Override
    public void onRefresh() {
        // Rows are replaced only when both the call and the server result succeed. A false
        // isResult silently keeps the old rows.
        super.onRefresh();
        //销售日报列表
        GetSalesDailyListRequest request = new GetSalesDailyListRequest(new IFeedBack() {
            @Override
            public void feedBack(NetResult netResult) {
                if (netResult.isSuccess()) {
                    SaleDailyListModel model = (SaleDailyListModel) netResult.getObject();
                    if (model.isResult()) {
                        listMap.clear();
                        listMap.addAll(model.getSalesDailyList());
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
