/*
 * Lets the user pick three customer lists and save them. On create it binds views and loads the
 * current lists with GetTrendUserListRequest. It shows names in the three text views and keeps
 * comma-joined IDs in three string fields. Tapping a row opens WayActivity for a result, and
 * onActivityResult replaces the matching field and text from the returned labels, chosen by
 * request code. The create button sends the three ID strings with SaveTrendRequest and closes the
 * screen once the server reports success.
 */
package com.mivavel.activity.path;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mivavel.R;
import com.mivavel.activity.BaseActivity;
import com.mivavel.activity.commuication.WayActivity;
import com.mivavel.model.BaseModel;
import com.mivavel.model.LabelListModel;
import com.mivavel.model.path.SiteListModel;
import com.mivavel.model.path.SiteModel;
import com.mivavel.network.IFeedBack;
import com.mivavel.network.NetResult;
import com.mivavel.network.request.path.GetTrendUserListRequest;
import com.mivavel.network.request.path.SaveTrendRequest;
import com.mivavel.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class AddPathActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_path);

        // Binding must come before initview and onRefresh, because the load callback writes to
        // txtSales2, txtMubiao2 and txtHuore2.
        ButterKnife.bind(this);

        initview();

        onRefresh();

    }

    @Override
    protected void onRefresh() {
        super.onRefresh();

        startProgress("加载数据");

        // The callback runs after doRequest and dismisses the progress dialog first on every
        // outcome. On success it fills each text view with space-separated names and the matching
        // field with comma-separated IDs.
        GetTrendUserListRequest getTrendUserListRequest = new GetTrendUserListRequest(new IFeedBack() {
            @Override
            public void feedBack(NetResult result) {

                dismissProgress();

                if (result.isSuccess()) {
                    // The result object is cast without a check, so on success the request must
                    // deliver a SiteListModel, and each of its three lists must be non-null for
                    // parseModel.
                    SiteListModel siteListModel = (SiteListModel) result.getObject();

                    txtSales2.setText(parseModel(siteListModel.getTouchList()));

                    touchCustomerIds = parseModelIds(siteListModel.getTouchList());

                    txtMubiao2.setText(parseModel(siteListModel.getCloseToList()));

                    closeToCustomerIds = parseModelIds(siteListModel.getCloseToList());

                    txtHuore2.setText(parseModel(siteListModel.getHotList()));

                    hotCustomerIds = parseModelIds(siteListModel.getHotList());

                } else {
                    ToastUtil.showShortToast("网络请求失败");
                }

            }
        });

        getTrendUserListRequest.doRequest();

    }


    @Bind(R.id.txt_sales2)
    TextView txtSales2;
    @Bind(R.id.txt_mubiao2)
    TextView txtMubiao2;
    @Bind(R.id.txt_huore2)
    TextView txtHuore2;

    /**
     * These hold comma-joined customer IDs and stay null until the load succeeds or a pick
     * returns. onClick sends them as they stand.
     */
    private String touchCustomerIds;
    private String closeToCustomerIds;
    private String hotCustomerIds;


    /**
     * Joins customer names with single spaces and no trailing space: names A, B, C give "A B C",
     * and an empty list gives "". The last element is found by comparing indexOf with size minus
     * one.
     */
    private String parseModel(List<SiteModel> list) {
        StringBuffer sb = new StringBuffer();

        for (SiteModel model : list) {
            sb.append(model.getCustomerName());
            if (list.size() - 1 != list.indexOf(model)) {
                sb.append(" ");
            }
        }

        return sb.toString();
    }

    /**
     * Works the same way as parseModel but joins IDs with commas, so IDs 4 and 7 give "4,7".
     */
    private String parseModelIds(List<SiteModel> list) {
        StringBuffer sb = new StringBuffer();

        for (SiteModel model : list) {
            sb.append(model.getCustomerID());
            if (list.size() - 1 != list.indexOf(model)) {
                sb.append(",");
            }
        }

        return sb.toString();
    }

    private void initview() {
        btn_create = (TextView) findViewById(R.id.btn_create);
        btn_create.setOnClickListener(this);
    }

    private TextView btn_create;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_create://保存
                startProgress("保存");
                // The three ID strings are passed in touch, close-to, hot order.
                SaveTrendRequest saveTrendRequest = new SaveTrendRequest(touchCustomerIds, closeToCustomerIds, hotCustomerIds, new IFeedBack() {
                    @Override
                    public void feedBack(NetResult result) {

                        dismissProgress();

                        if (result.isSuccess()) {
                            BaseModel baseModel = (BaseModel) result.getObject();

                            // A successful network call can still carry a refusal. In that case
                            // the server message is shown and the screen stays open.
                            if (baseModel.isResult()) {
                                finish();
                            } else {
                                ToastUtil.showShortToast(baseModel.getMessage());
                            }
                        } else {
                            ToastUtil.showShortToast("网络请求失败");
                        }

                    }
                });

                saveTrendRequest.doRequest();
                break;
        }
    }

    /**
     * All three rows open WayActivity with label type 2 and differ only in the request code, which
     * onActivityResult uses to pick the row to update.
     */
    @OnClick({R.id.rlayout_sales, R.id.rlayout_mubiao, R.id.rlayout_huore})
    public void onButterClick(View view) {
        switch (view.getId()) {
            case R.id.rlayout_sales:
                Intent intent = new Intent(AddPathActivity.this, WayActivity.class);
                intent.putExtra("Intent_WayActivity_LabelType", 2);
                startActivityForResult(intent, Request_Code_1);
                break;
            case R.id.rlayout_mubiao:
                Intent intent2 = new Intent(AddPathActivity.this, WayActivity.class);
                intent2.putExtra("Intent_WayActivity_LabelType", 2);
                startActivityForResult(intent2, Request_Code_2);
                break;
            case R.id.rlayout_huore:
                Intent intent3 = new Intent(AddPathActivity.this, WayActivity.class);
                intent3.putExtra("Intent_WayActivity_LabelType", 2);
                startActivityForResult(intent3, Request_Code_3);
                break;
        }
    }

    /**
     * Request codes 1, 2 and 3 map to the sales, mubiao and huore rows.
     */
    private static int Request_Code_1 = 1;
    private static int Request_Code_2 = 2;
    private static int Request_Code_3 = 3;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed return changes nothing, and a missing label-list extra is also
        // ignored.
        if (resultCode == RESULT_OK) {

            ArrayList<LabelListModel> LabelListModels = (ArrayList<LabelListModel>) data.getSerializableExtra("Intent_WayActivity_LabelModel");
            if (LabelListModels != null) {
                StringBuffer sb = new StringBuffer();
                StringBuffer idSb = new StringBuffer();

                // Names and IDs are both joined with commas here, unlike the space-separated names
                // from the first load: labels X(5) and Y(9) give text "X,Y" and IDs "5,9".
                for (LabelListModel labelListModel : LabelListModels) {
                    sb.append(labelListModel.getTypeName());
                    idSb.append(labelListModel.getTypeID());
                    if (LabelListModels.size() - 1 != LabelListModels.indexOf(labelListModel)) {
                        idSb.append(",");
                        sb.append(",");
                    }
                }

                // An unknown request code builds both strings but updates nothing.
                if (requestCode == Request_Code_1) {
                    touchCustomerIds = idSb.toString();
                    txtSales2.setText(sb.toString());
                } else if (requestCode == Request_Code_2) {
                    closeToCustomerIds = idSb.toString();
                    txtMubiao2.setText(sb.toString());
                } else if (requestCode == Request_Code_3) {
                    hotCustomerIds = idSb.toString();
                    txtHuore2.setText(sb.toString());
                }

            }
        }
    }
}
