/*
 * Shows AccountTeamModel entries as rows with the team name and member count. It uses the same
 * add_team_item layout and holder scheme as the account list, and getItemId returns the position
 * itself.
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
import com.mivavel.model.account.AccountTeamModel;

import java.util.ArrayList;

public class AddTeamAdapter extends BaseAdapter {
    private float x;
    private float ux;
    ArrayList<AccountTeamModel> prtList;
    LayoutInflater inflater = null;
    private Context context;
    CustomerPicPopupWindow Customer;
    AcceptPopupWindow accept;
    private Button curDel_btn;

    public AddTeamAdapter(Context context,
                             ArrayList<AccountTeamModel> listMap
    ) {
        this.context = context;
        this.prtList = listMap;
        inflater = LayoutInflater.from(context);

    }

    /**
     * The row count is read from the constructor's list on each call, so it tracks additions and
     * removals made to that list.
     */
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

        // The holder caches the two TextViews so recycled rows skip findViewById; it is stored in,
        // and read back from, the view's tag.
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
        AccountTeamModel accountTeamModel=prtList.get(position);
        mHolder.txt_teamname.setText(accountTeamModel.getTeamName());
        mHolder.txt_number.setText(accountTeamModel.getUserCount() + "人");//设置人数的数量

        return convertView;
    }

    public static class ViewHolder {//子控件类
        public TextView txt_number;//成员个数
        public TextView txt_teamname;//团队名字


    }

}
