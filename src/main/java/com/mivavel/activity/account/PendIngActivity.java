/*
 * Shows pending applications from GetPendingApplyListRequest, fetched once when the screen is
 * created. Tapping an entry opens TeamDetailActivity when it has a positive team ID and
 * AccountDetailActivity otherwise, so one list mixes team and account applications.
 */
package com.mivavel.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.mivavel.R;
import com.mivavel.activity.BaseActivity;
import com.mivavel.adapter.PendIngAdapter;
import com.mivavel.model.account.PendingBaseModel;
import com.mivavel.model.account.pendingModel;
import com.mivavel.network.IFeedBack;
import com.mivavel.network.NetResult;
import com.mivavel.network.request.account.GetPendingApplyListRequest;

import java.util.ArrayList;

/**
 * 申请中
 */


public class PendIngActivity extends BaseActivity {
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.user_Title)
    TextView user_Title;
    private PendIngAdapter mAdapter;
    private ArrayList<pendingModel> mList;
    /**
     * One Intent reused for every click; setClass retargets it before each startActivity.
     */
    private Intent intent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pending_activity);
        ButterKnife.bind(this);
        init();
        // Runs once here, not in onResume, so the list is not reloaded on return from the detail
        // screens.
        getHttp();
    }


    private void init(){
    	intent=new Intent();
        user_Title.setText("申请中");
        mList=new ArrayList<pendingModel>();
        mAdapter=new PendIngAdapter(this);
        // The adapter receives this same list, which getHttp refills in place.
        mAdapter.setmList(mList);
        listview.setAdapter(mAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Indexes mList by the row id cast to int, so it relies on the adapter's ids
                // equaling list positions; a team ID above zero selects the team screen.
                if(mList.get((int)id).getTeamID()>0){
                    intent.setClass(PendIngActivity.this,TeamDetailActivity.class);
                    intent.putExtra("Intent_TeamDetailActivity_TeamId",String.valueOf(mList.get((int)id).getTeamID()));
                    startActivity(intent);
                }else{
                    intent.setClass(PendIngActivity.this,AccountDetailActivity.class);
                    intent.putExtra("Intent_AccountDetailActivity_id",mList.get((int)id).getAccountID());
                    // The account screen gets a fixed title instead of the entry's name.
                    intent.putExtra("Intent_AccountDetailActivity_title","组织详情");
                    startActivity(intent);
                }

            }
        });
    }
    private void getHttp(){
        GetPendingApplyListRequest request = new GetPendingApplyListRequest(new IFeedBack() {
            @Override
            public void feedBack(NetResult netResult) {
                // No progress dialog or toast here: a failed request or null model leaves the list
                // as it was without notice.
                if(netResult.isSuccess()){
                    PendingBaseModel model=(PendingBaseModel)netResult.getObject();
                    if(model!=null){
                        mList.clear();
                        mList.addAll(model.getApplyList());
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        request.doRequest();

    }
}
