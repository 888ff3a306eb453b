/*
 * Lists AccountDataModel entries as organize_item rows, each showing the account name and either a
 * member count or an unpaid label. Account status drives both the label chosen in getView and the
 * two view types, though both types share one layout.
 */
package com.mivavel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivavel.R;
import com.mivavel.model.account.AccountDataModel;

import java.util.ArrayList;

/**
 * 我的组织adapter
 */
public class MyOrganizeAdapter extends BaseAdapter {

    /**
     * Held as given and must be non-null, since getCount and getItemViewType read it with no
     * check.
     */
    private ArrayList<AccountDataModel> prtList;

    private LayoutInflater inflater = null;


    public MyOrganizeAdapter(Context context, ArrayList<AccountDataModel> listMap) {
        this.prtList = listMap;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {

        return prtList.size();
    }

    @Override
    public Object getItem(int position) {
        // Always null; callers read entries from their own list.
        return null;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        ViewHolder mHolder;
        // Only new rows inflate organize_item and look up the two text views; reused rows take
        // them from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.organize_item, null);
            mHolder = new ViewHolder();

            mHolder.txt_teamname = (TextView) convertView.findViewById(R.id.txt_teamname);
            mHolder.txt_number = (TextView) convertView.findViewById(R.id.txt_number);

            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        AccountDataModel mAccountDataModel = prtList.get(position);

        mHolder.txt_teamname.setText(mAccountDataModel.getAccountName());
        // Only status 1 shows the count, so userCount 5 gives "5人". Every other status, including
        // 2 and 3, shows "未支付" (unpaid).
        if (mAccountDataModel.getAccountStatus() == 1) {
            mHolder.txt_number.setText(mAccountDataModel.getUserCount() + "人");
        } else {
            mHolder.txt_number.setText("未支付");
        }

        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        //根据positon返回type  这里只有两种  就为0、1
        AccountDataModel mAccountDataModel = prtList.get(position);
        // Status 2 gives type 1 and every other status gives 0, so rows with status 1 and 3 share
        // type 0.
        return mAccountDataModel.getAccountStatus() == 2 ? 1 : 0;
    }

    public static class ViewHolder {

        public TextView txt_teamname, txt_number;
    }

}
