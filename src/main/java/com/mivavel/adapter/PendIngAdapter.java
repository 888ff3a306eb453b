/*
 * Shows one row per pending application with a single name in it. A null list counts as zero rows,
 * so the adapter can be attached before setmList. After setting or changing the list,
 * notifyDataSetChanged is needed to redraw.
 */
package com.mivavel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivavel.R;
import com.mivavel.model.account.pendingModel;

import java.util.ArrayList;

/**
 * 申请中的组织/团队列表
 */
public class PendIngAdapter extends BaseAdapter {

    private ArrayList<pendingModel> mList;

    private LayoutInflater inflater;

    public PendIngAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Stores the caller's list itself, so later edits to it show up after notifyDataSetChanged.
     */
    public void setmList(ArrayList<pendingModel> mList) {
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    /**
     * PendIngActivity uses the id as the index into its list.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.pending_item, null);
        }
        // For example, a teamID of 5 shows the team name, while a teamID of 0 or below shows the
        // account name.
        pendingModel model = mList.get(position);
        // 团队申请显示团队名，组织申请显示组织名
        ((TextView) convertView.findViewById(R.id.txt_teamname)).setText(model.getTeamID() > 0 ? model.getTeamName() : model.getAccountName());
        return convertView;
    }
}
