/*
 * Lets the user pick one member of a team as its owner and submit that choice. The team ID (eid)
 * and the current owner ID come from the launching intent. Every resume reloads the team's user
 * list into mList, which the list view's adapter shows. Tapping a row clears the selected flag on
 * all entries, sets it on the tapped one and stores its user ID in ownerid. The save button later
 * sends ownerid with eid in a set-owner request, then shows the server's message or a failure
 * toast.
 */
package com.mivavel.activity.account;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivavel.R;
import com.mivavel.activity.BaseActivity;
import com.mivavel.adapter.TeamOwnerAdapter;
import com.mivavel.model.BaseModel;
import com.mivavel.model.account.TeamOwnerListModel;
import com.mivavel.model.account.TeamOwnerModel;
import com.mivavel.network.IFeedBack;
import com.mivavel.network.NetResult;
import com.mivavel.network.request.account.GetAccountUserListForTeam;
import com.mivavel.network.request.account.SetTeamOwnerRequest;
import com.mivavel.util.ToastUtil;

import java.util.ArrayList;

public class SettingTeamOwnerActivity extends BaseActivity{

    private TextView title, save;
    /**
     * Team ID passed to both the user-list request and the set-owner request.
     */
    private String eid;
    private ListView listview;
    private ArrayList<TeamOwnerModel> mList;
    private TeamOwnerAdapter mAdapter;
    /**
     * User ID to submit as owner; it starts as the intent's OwnerID extra and is replaced by each
     * row tap.
     */
    private String ownerid;
    private RelativeLayout layout_chengyuan;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setingteamowner_activity);
        init();
    }

    private void init(){
        eid = getIntent().getStringExtra("eid");
        ownerid = getIntent().getStringExtra("OwnerID");
        layout_chengyuan = (RelativeLayout)findViewById(R.id.layout_chengyuan);
        // Kept hidden until a load returns at least one user.
        layout_chengyuan.setVisibility(View.GONE);
        save = (TextView)findViewById(R.id.save);
        title = (TextView)findViewById(R.id.title);
        title.setText(getString(R.string.settingowner));
        mList = new ArrayList<TeamOwnerModel>();
        listview = (ListView)findViewById(R.id.listview);
        listview.setDivider(null);
        mAdapter = new TeamOwnerAdapter(this);
        mAdapter.setmList(mList);
        listview.setAdapter(mAdapter);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving does nothing while ownerid is null, that is when no OwnerID extra was
                // passed and no row has been tapped yet.
                if(ownerid != null)
                    setOwner();
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row id, cast to int, is used as the index into mList.
                TeamOwnerModel model1 = mList.get((int) id);
                ownerid = model1.getUserID();
                boolean isselect = model1.isSelected();
                // Selection is exclusive: every entry is cleared before the tapped one is flagged,
                // and the adapter is then told to redraw.
                for(TeamOwnerModel model: mList){
                    model.setSelected(false);
                }
                mList.get((int) id).setSelected(true);
                mAdapter.notifyDataSetChanged();
            }
        });
    }



    @Override
    public void onResume() {
        super.onResume();
        // The list is fetched again on every resume, not only on creation.
        onRefresh();
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        startProgress("加载数据中");
        GetAccountUserListForTeam request = new GetAccountUserListForTeam(eid, new IFeedBack() {
            @Override
            public void feedBack(NetResult netResult) {
                dismissProgress();
                if(netResult.isSuccess()){
                    TeamOwnerListModel model = (TeamOwnerListModel) netResult.getObject();
                    if(model.getUserList().size()>0){
                        layout_chengyuan.setVisibility(View.VISIBLE);
                    }
                    // mList is cleared and refilled in place rather than replaced, then the
                    // adapter is notified.
                    mList.clear();
                    mList.addAll(model.getUserList());
                    mAdapter.notifyDataSetChanged();
                }else {
                    ToastUtil.showShortToast("网络请求失败");
                }
            }
        });
        request.doRequest();
    }

    private void setOwner(){
        startProgress("设置中");
        SetTeamOwnerRequest request = new SetTeamOwnerRequest(eid, ownerid, new IFeedBack() {
            @Override
            public void feedBack(NetResult netResult) {
                dismissProgress();
                if(netResult.isSuccess()){
                    // On success the response object is read as a BaseModel and its message is
                    // shown as is.
                    BaseModel model = (BaseModel) netResult.getObject();
                    ToastUtil.showLongToast(model.getMessage());
                }else {
                    ToastUtil.showLongToast("网络请求失败");
                }
            }
        });
        request.doRequest();
    }
}
