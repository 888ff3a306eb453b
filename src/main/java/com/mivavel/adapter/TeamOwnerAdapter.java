/*
 * Lists team members by name, each row a CheckedTextView whose check follows the model's
 * isSelected(). A null list counts as zero rows. After selection flags change,
 * notifyDataSetChanged redraws the marks.
 */
package com.mivavel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.mivavel.R;
import com.mivavel.model.account.TeamOwnerModel;

import java.util.ArrayList;

/**
 * 设置负责人：团队成员列表，选中的成员显示选中标记
 */
public class TeamOwnerAdapter extends BaseAdapter {

    private ArrayList<TeamOwnerModel> mList;

    private LayoutInflater inflater;

    public TeamOwnerAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setmList(ArrayList<TeamOwnerModel> mList) {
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
     * SettingTeamOwnerActivity uses the id as the index into its list.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.teamowner_item, null);
        }
        TeamOwnerModel model = mList.get(position);
        // The cast requires teamowner_item to have a CheckedTextView as its root; inflating with a
        // null parent returns that root itself.
        CheckedTextView name = (CheckedTextView) convertView;
        name.setText(model.getName());
        // Set on every bind, since a recycled row still carries the previous member's check.
        name.setChecked(model.isSelected());
        return convertView;
    }
}
