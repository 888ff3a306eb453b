/*
 * Fills a list of reminder rows from a list of RemindModel items. Each row inflates one layout
 * that holds two alternative sub-layouts, and getView shows one of them depending on the item's
 * refer type. ViewHolder caches the child views of both sub-layouts so that recycled rows skip the
 * findViewById lookups. A null list is treated as empty.
 */
package com.mivavel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivavel.R;
import com.mivavel.model.remind.RemindModel;

import java.util.ArrayList;

/**
 * 提醒我列表adapter
 *
 */
public class RemindMeAdapter extends BaseAdapter {

    private Context context;
    /**
     * The list is held by reference, so changes made to it by the caller show up after
     * notifyDataSetChanged.
     */
    ArrayList<RemindModel> prtList;
    String user = "";
    LayoutInflater inflater = null;

    public RemindMeAdapter(Context context,
                           ArrayList<RemindModel> prtList) {

        this.context = context;
        this.prtList = prtList;
        inflater = LayoutInflater.from(context);

        System.out.println("11111111111111111");
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the ListView never calls getView on it.
        return prtList == null ? 0 : prtList.size();
    }

    @Override
    public Object getItem(int position) {
        // This returns null for a null or empty list. Any other out-of-range position still
        // reaches ArrayList.get and throws IndexOutOfBoundsException.
        return prtList == null || prtList.size() == 0 ? null : prtList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ViewHolder mHolder;

        // A new row is inflated only when no recycled view is passed in. The holder is stored as
        // the view's tag so that later calls can reuse the looked-up children.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_message_item_left, null);
            mHolder = new ViewHolder();
            mHolder.tv_chatcontent1 = (TextView) convertView.findViewById(R.id.tv_chatcontent1);
            mHolder.tv_sendtime1 = (TextView) convertView.findViewById(R.id.tv_sendtime1);
            mHolder.tv_username1 = (TextView) convertView.findViewById(R.id.tv_username1);
            mHolder.tv_username1.setVisibility(View.VISIBLE);
            mHolder.iv_touxiang1 = (ImageView) convertView.findViewById(R.id.tn_touxiang1);
            mHolder.typeOne = (LinearLayout) convertView.findViewById(R.id.layout_for_type_one);
            mHolder.typeTwo = (LinearLayout) convertView.findViewById(R.id.layout_for_type_two);
            mHolder.iv_touxiang1.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.tu));


            mHolder.tv_chatcontent = (TextView) convertView.findViewById(R.id.tv_chatcontent);
            mHolder.tv_sendtime = (TextView) convertView.findViewById(R.id.tv_sendtime);
            mHolder.tv_username = (TextView) convertView.findViewById(R.id.tv_username);
            mHolder.tv_username.setVisibility(View.VISIBLE);
            mHolder.iv_touxiang1 = (ImageView) convertView.findViewById(R.id.tn_touxiang);
            mHolder.iv_touxiang1.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.tu2));
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        // Both branches set the visibility of typeOne and typeTwo. A recycled row may still show
        // the other variant, for example a row first used for a type "1" item and then reused for
        // a type "2" item.
        RemindModel tip = prtList.get(position);
        if (tip.getReferType().equals("1")) {
            mHolder.typeTwo.setVisibility(View.GONE);
            mHolder.typeOne.setVisibility(View.VISIBLE);
            mHolder.tv_username1.setVisibility(View.VISIBLE);
            // The header text is the customer name and company name joined by a dash, for example
            // "A" and "B" give "A-B".
            mHolder.tv_username1.setText(tip.getCustomerName() + "-" + tip.getCompanyName());
            mHolder.tv_sendtime1.setText(tip.getInsertTime());
            mHolder.tv_chatcontent1.setText(tip.getRemindContnet());
        } else {
            mHolder.typeTwo.setVisibility(View.VISIBLE);
            mHolder.typeOne.setVisibility(View.GONE);
            mHolder.tv_username.setVisibility(View.VISIBLE);
            mHolder.tv_username.setText(tip.getCustomerName() + "-" + tip.getCompanyName());
            mHolder.tv_sendtime.setText(tip.getInsertTime());
            mHolder.tv_chatcontent.setText(tip.getRemindContnet());
        }
        return convertView;
    }

    /**
     * The fields ending in 1 are the ones filled when the refer type is "1" (the typeOne branch).
     * The others are filled in the typeTwo branch.
     */
    public static class ViewHolder {
        public TextView tv_chatcontent;

        public TextView tv_sendtime;

        public TextView tv_username;
        public ImageView iv_touxiang;

        public TextView tv_chatcontent1;

        public TextView tv_sendtime1;

        public TextView tv_username1;
        public ImageView iv_touxiang1;
        public LinearLayout typeOne;
        public LinearLayout typeTwo;


    }

}
