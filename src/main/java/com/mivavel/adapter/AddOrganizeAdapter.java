/*
 * Shows AccountDataModel entries as rows with the account name and its member count, reusing row
 * views through a ViewHolder kept in each view's tag. The list passed in is held by reference, so
 * getCount and getView follow later changes to it.
 */
package com.mivavel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.mivavel.R;
import com.mivavel.activity.AcceptPopupWindow;
import com.mivavel.activity.CustomerPicPopupWindow;
import com.mivavel.model.account.AccountDataModel;

import java.util.ArrayList;

public class AddOrganizeAdapter extends BaseAdapter {
    private float x;
    private float ux;
    ArrayList<AccountDataModel> prtList;
    LayoutInflater inflater = null;
    private Context context;
    CustomerPicPopupWindow Customer;
    AcceptPopupWindow accept;
    private Button curDel_btn;

    public AddOrganizeAdapter(Context context,
                             ArrayList<AccountDataModel> listMap
    ) {
        this.context = context;
        this.prtList = listMap;
        inflater = LayoutInflater.from(context);

    }

    public int getCount() {
        return prtList.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return position;
    }



    // 生成列表项视图
    public View getView(int position, View convertView, ViewGroup parent) {

        // A null convertView means there is no row to recycle: the add_team_item layout is
        // inflated and its two TextViews cached in a new holder. A recycled row supplies its
        // holder from the tag instead.
        ViewHolder mHolder = null;
        // 初始化布局
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.add_team_item, null);
            mHolder = new ViewHolder();
            mHolder.txt_teamname = (TextView) convertView
                    //获取控件实例
                    .findViewById(R.id.txt_teamname);
            mHolder.txt_number = (TextView) convertView
                    .findViewById(R.id.txt_number);

            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        //在每项赋给每个控件值
        AccountDataModel account=prtList.get(position);
        mHolder.txt_teamname.setText(account.getAccountName());
        // The count is followed by the 人 suffix; for example, a user count of 5 shows as 5人.
        mHolder.txt_number.setText(account.getUserCount() + "人");//设置人数的数量

        return convertView;
    }

    public static class ViewHolder {//子控件类
        public TextView txt_number;//成员个数
        public TextView txt_teamname;//团队名字


    }

}
