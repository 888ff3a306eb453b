/*
 * Shows SaleDailyModel entries as a vertical timeline whose text alternates between the left and
 * right side of each row. Each row carries both a left and a right title and time. getView fills
 * both with the same values, colours them by the entry's daily type, and then hides one side based
 * on whether the position is even or odd. View lookups go through a ButterKnife-bound ViewHolder
 * stored as the row's tag.
 */
package com.mivavel.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.mivavel.R;
import com.mivavel.model.sale.SaleDailyModel;

import java.util.List;

public class TimelineAdapter extends BaseAdapter {


    private Context context;
    private List<SaleDailyModel> list;
    private LayoutInflater inflater;


    public TimelineAdapter(Context context, List<SaleDailyModel> list) {

        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);

    }


    @Override
    public int getCount() {
        // Assumes a non-null list and throws NullPointerException otherwise.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // This returns the position itself as a boxed Integer, not the SaleDailyModel at that
        // position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listview_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        // Both sides get the same text, so the even/odd step below only has to toggle visibility.
        String titleStr = list.get(position).getDailyDetail().toString();
        viewHolder.leftTitle.setText(titleStr);
        viewHolder.rightTitle.setText(titleStr);
        String timeStr = list.get(position).getDailyDate();
        viewHolder.leftSendtime.setText(timeStr);
        viewHolder.rgithSendtime.setText(timeStr);


        // Daily type "2", compared without regard to case, gets black text and the black timeline
        // dot. Every other value, including an empty one, gets the grey styling. Both branches set
        // colour, image and backgrounds, so recycled rows never keep the previous entry's look.
        if (list.get(position).getDailyType().equalsIgnoreCase("2")) {
            viewHolder.leftTitle.setTextColor(context.getResources().getColor(R.color.black));
            viewHolder.rightTitle.setTextColor(context.getResources().getColor(R.color.black));
            viewHolder.image.setImageResource(R.drawable.timeline_black);
            viewHolder.leftTitle.setBackgroundResource(R.drawable.message_text_background02);
            viewHolder.rightTitle.setBackgroundResource(R.drawable.message_text_background04);
        } else {
            viewHolder.leftTitle.setTextColor(context.getResources().getColor(R.color._888888));
            viewHolder.rightTitle.setTextColor(context.getResources().getColor(R.color._888888));
            viewHolder.image.setImageResource(R.drawable.timeline_gray);
            viewHolder.leftTitle.setBackgroundResource(R.drawable.message_text_background03);
            viewHolder.rightTitle.setBackgroundResource(R.drawable.message_text_background01);
        }

        // Even positions show the left side and odd positions show the right side, so positions 0,
        // 1, 2 come out left, right, left. INVISIBLE is used rather than GONE, so the hidden side
        // still takes up its space in the layout.
        if (position % 2 == 0) {
            viewHolder.leftSendtime.setVisibility(View.VISIBLE);
            viewHolder.leftTitle.setVisibility(View.VISIBLE);

            viewHolder.rightTitle.setVisibility(View.INVISIBLE);
            viewHolder.rgithSendtime.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.leftSendtime.setVisibility(View.INVISIBLE);
            viewHolder.leftTitle.setVisibility(View.INVISIBLE);

            viewHolder.rightTitle.setVisibility(View.VISIBLE);
            viewHolder.rgithSendtime.setVisibility(View.VISIBLE);

        }


        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.left_sendtime)
        TextView leftSendtime;
        @Bind(R.id.left_title)
        TextView leftTitle;
        @Bind(R.id.image)
        ImageView image;
        @Bind(R.id.rgith_sendtime)
        TextView rgithSendtime;
        @Bind(R.id.right_title)
        TextView rightTitle;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
