/*
 * Shows the names and avatars of the members of an organization or a team identified by eid. The
 * intent's type extra picks which: 0 loads the organization's data, any other value loads the
 * team's detail data, and the count label text changes to match. Both requests return an
 * AccountDataWithTeamModel whose user list replaces the contents of mList, the list the inner
 * adapter displays. The data is fetched again on every resume.
 */
package com.mivavel.activity.account;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mivavel.R;
import com.mivavel.activity.BaseActivity;
import com.mivavel.model.account.AccountDataWithTeamModel;
import com.mivavel.model.user.ProfileModel;
import com.mivavel.network.IFeedBack;
import com.mivavel.network.NetResult;
import com.mivavel.network.request.account.GetAccountDataWithTeamAndUserRequest;
import com.mivavel.network.request.account.GetTeamDataWithDetailInfoRequet;
import com.mivavel.util.ToastUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class UserListActivity extends BaseActivity{

    private ListView listView;
    private MyAdapter mAdapter;
    private ArrayList<ProfileModel> mList;
    private TextView kuochong, txt_fangshi;

    /**
     * Intent extra keys under which the caller passes the entity ID, the remove flag and the list
     * type.
     */
    public static final String Intent_UserListActivity_eid = "Intent_UserListActivity_eid";
    private String eid;

    public static final String Intent_UserListActivity_CanRemove = "Intent_UserListActivity_CanRemove";
    public static final String Intent_UserListActivity_type = "Intent_UserListActivity_type";
    /**
     * 0 for an organization, anything else for a team; defaults to 0 when the extra is missing.
     */
    private int type;
    private boolean canRemove, ismanager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.userlist_activity);
        ismanager = getIntent().getBooleanExtra("ismanager", false);
        canRemove= getIntent().getBooleanExtra(Intent_UserListActivity_CanRemove, false);
        eid = getIntent().getStringExtra(Intent_UserListActivity_eid);
        type = getIntent().getIntExtra(Intent_UserListActivity_type, 0);
        init();
    }


    private void init(){
        mList = new ArrayList<ProfileModel>();
        mAdapter = new MyAdapter(this);
        listView = (ListView)findViewById(R.id.listView);
        // setList stores this same list object, so later in-place changes to mList show up after
        // notifyDataSetChanged.
        mAdapter.setList(mList);
        listView.setAdapter(mAdapter);
        kuochong = (TextView)findViewById(R.id.kuochong);
        kuochong.setVisibility(View.GONE);
        txt_fangshi = (TextView)findViewById(R.id.txt_fangshi);
        if(type == 0)
            txt_fangshi.setText("组织成员人数");
        else
            txt_fangshi.setText("团队成员人数");
        kuochong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(type == 0){
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        onRefresh();
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        startProgress("正在加载");
        // Both branches handle the response the same way; only the request, chosen by type,
        // differs.
        if(type == 0){
            GetAccountDataWithTeamAndUserRequest request = new GetAccountDataWithTeamAndUserRequest(eid, new IFeedBack() {
                @Override
                public void feedBack(NetResult netResult) {
                    dismissProgress();
                    if(netResult.isSuccess()){
                        AccountDataWithTeamModel model = (AccountDataWithTeamModel) netResult.getObject();
                        // Cleared and refilled in place so the adapter, which holds this same
                        // list, sees the new rows.
                        mList.clear();
                        mList.addAll(model.getUserList());
                        mAdapter.notifyDataSetChanged();
                    }else {
                        ToastUtil.showLongToast("访问网络失败");
                    }
                }
            });
            request.doRequest();
        }else {
            GetTeamDataWithDetailInfoRequet requet = new GetTeamDataWithDetailInfoRequet(eid, new IFeedBack() {
                @Override
                public void feedBack(NetResult netResult) {
                    dismissProgress();
                    if(netResult.isSuccess()){
                        AccountDataWithTeamModel model = (AccountDataWithTeamModel) netResult.getObject();
                        mList.clear();
                        mList.addAll(model.getUserList());
                        mAdapter.notifyDataSetChanged();
                    }else {
                        ToastUtil.showLongToast("访问网络失败");
                    }
                }
            });
            requet.doRequest();
        }
    }

    /**
     * List adapter over ProfileModel entries, each row showing a name and an avatar.
     */
    class MyAdapter extends BaseAdapter{

        Context mContext;
        ArrayList<ProfileModel> mlist;

        public MyAdapter(Context context){
            mContext = context;
            mlist = new ArrayList<ProfileModel>();
        }

        /**
         * A null list is ignored and the previous one, an empty list by default, is kept.
         */
        public void setList(ArrayList<ProfileModel> list){
            if(list != null)
                mlist = list;
        }
        @Override
        public int getCount() {
            return mlist.size();
        }

        /**
         * getItem returns the position itself, not the ProfileModel; callers read the element from
         * the list directly.
         */
        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are inflated once and their child views cached in a ViewHolder tag; recycled
            // rows reuse the holder and only have their contents reset.
            if(convertView == null){
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.userlist_item, null);
                holder.image_headImg = (ImageView)convertView.findViewById(R.id.image_headImg);
                holder.name = (TextView)convertView.findViewById(R.id.name);
                convertView.setTag(holder);
            }else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.name.setText(mlist.get(position).getName());
            // An empty or null preview path shows the default avatar directly instead of starting
            // a network load.
            if(TextUtils.isEmpty(mlist.get(position).getPreviewFileNameFullPath())){
                holder.image_headImg.setImageResource(R.drawable.img_default_avatar);
            }else {
                // The relative path is appended to a fixed server address, and the default avatar
                // is shown as a placeholder while Picasso loads the image into the row's view.
                Picasso.with(context).load("http://www.server.example:8088" + mlist.get(position).getPreviewFileNameFullPath()).placeholder(context.getResources().getDrawable(R.drawable.img_default_avatar)).into(holder.image_headImg);
            }
            return convertView;
        }

        /**
         * Caches the two child views of a row so findViewById runs only when a row is first
         * inflated.
         */
        class ViewHolder{
            ImageView image_headImg;
            TextView name;
        }
    }
}
