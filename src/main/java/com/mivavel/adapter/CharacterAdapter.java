/*
 * Binds a list of TipModel items to list rows. Each row comes from one layout that holds two
 * alternative sub-layouts. getView reuses a recycled row when one is given and reads its cached
 * child views from the ViewHolder stored as the view tag. It then shows exactly one sub-layout,
 * depending on whether the tip's type string equals "1", and fills it with company name, insert
 * time and content.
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
import com.mivavel.model.tip.TipModel;

import java.util.List;

public class CharacterAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held as given and may be null, which getCount and getItem both treat as an empty list.
     */
    List<TipModel> prtList;

    LayoutInflater inflater = null;


    public CharacterAdapter(Context context, List<TipModel> list) {
        this.context = context;
        this.prtList = list;
        inflater = LayoutInflater.from(context);
        System.out.println("11111111111111111");

    }

    @Override
    public int getCount() {

        // A null list counts as zero rows, so the widget asks getView for no rows at all.
        return prtList == null ? 0 : prtList.size();
    }

    @Override
    public Object getItem(int position) {

        // Null for a null or empty list; otherwise position must lie in 0..size-1 or get throws.
        return prtList == null || prtList.size() == 0 ? null : prtList
                .get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;


        ViewHolder mHolder;
        // Inflation and the findViewById lookups run only for new rows; recycled rows reuse the
        // holder cached in the tag set below.
        if (view == null) {
            view = inflater.inflate(R.layout.list_message_item_left, null);
            mHolder = new ViewHolder();
            mHolder.typeOne = (LinearLayout) view.findViewById(R.id.layout_for_type_one);
            mHolder.tv_chatcontent1 = (TextView) view.findViewById(R.id.tv_chatcontent1);
            mHolder.tv_sendtime1 = (TextView) view.findViewById(R.id.tv_sendtime1);
            mHolder.tv_username1 = (TextView) view.findViewById(R.id.tv_username1);
            mHolder.iv_touxiang1 = (ImageView) view.findViewById(R.id.tn_touxiang1);

            mHolder.typeTwo = (LinearLayout) view.findViewById(R.id.layout_for_type_two);
            mHolder.tv_chatcontent = (TextView) view.findViewById(R.id.tv_chatcontent);
            mHolder.tv_sendtime = (TextView) view.findViewById(R.id.tv_sendtime);
            mHolder.tv_username = (TextView) view.findViewById(R.id.tv_username);
            mHolder.iv_touxiang = (ImageView) view.findViewById(R.id.tn_touxiang);
            view.setTag(mHolder);


        } else {
            mHolder = (ViewHolder) view.getTag();
        }
        TipModel tip = prtList.get(position);


        // Every row holds both sub-layouts, and a recycled row may have shown either one, so each
        // branch sets both visibilities. Type "1" shows typeOne with the fields ending in 1; any
        // other value shows typeTwo.
        if (tip.getUserTipType().equals("1")) {
            mHolder.typeTwo.setVisibility(View.GONE);
            mHolder.typeOne.setVisibility(View.VISIBLE);
            if (tip.getCompanyName() != null) {
                mHolder.tv_username1.setVisibility(View.VISIBLE);
                mHolder.tv_username1.setText(tip.getCompanyName());
            } else {
                // INVISIBLE rather than GONE keeps the name's space in the layout. Setting it here
                // also clears a VISIBLE left by a recycled row.
                mHolder.tv_username1.setVisibility(View.INVISIBLE);
            }
            mHolder.tv_sendtime1.setText(tip.getInsertTime());
            mHolder.tv_chatcontent1.setText(tip.getUserTipContent());

        } else {
            mHolder.typeTwo.setVisibility(View.VISIBLE);
            mHolder.typeOne.setVisibility(View.GONE);
            if (tip.getCompanyName() != null) {
                mHolder.tv_username.setVisibility(View.VISIBLE);
                mHolder.tv_username.setText(tip.getCompanyName());
            } else {
                // Same rule as the typeOne branch: a missing company name hides the label but
                // keeps its space.
                mHolder.tv_username.setVisibility(View.INVISIBLE);
            }
            mHolder.tv_sendtime.setText(tip.getInsertTime());
            mHolder.tv_chatcontent.setText(tip.getUserTipContent());


        }

        return view;

    }

    /**
     * Caches one row's child views so getView skips findViewById on reuse; fields ending in 1
     * belong to typeOne and the rest to typeTwo.
     */
    public static class ViewHolder {
        public ImageView iv_userhead;
        public TextView tv_chatcontent;
        public TextView tv_sendtime;
        public TextView tv_username;
        public ImageView iv_touxiang;
        public LinearLayout typeOne;
        public LinearLayout typeTwo;

        public TextView tv_chatcontent1;
        public TextView tv_sendtime1;
        public TextView tv_username1;
        public ImageView iv_touxiang1;
    }
}
