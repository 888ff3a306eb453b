/*
 * Shows CommunicationModel records in a list, one offer_item row per record with an avatar, a
 * "customer-company" name line, the description and the insert time. getItemViewType sorts records
 * into five types from owner status and the share and hide flags. getView builds every type from
 * the same layout and fills it the same way, so a recycled row of any type fits any record.
 * Avatars come from the record's photo path through Picasso, or from a bundled drawable chosen by
 * owner status when the path is empty.
 */
package com.mivavel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivavel.R;
import com.mivavel.model.communiation.CommunicationModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * 沟通解决方案列表adapter
 */
public class CommunicationAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held as given and must be non-null, since getCount reads its size with no check.
     */
    ArrayList<CommunicationModel> prtList;

    String user = "";
    LayoutInflater inflater = null;
    private Button curDel_btn;
    private int type;
    private float x, ux;

    public CommunicationAdapter(Context context, ArrayList<CommunicationModel> listMap) {
        this.context = context;
        this.prtList = listMap;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {

        return prtList.size();
    }

    @Override
    public Object getItem(int position) {
        // Always null, so callers take records from their own list by position rather than through
        // the adapter.
        return null;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must exceed the largest value getItemViewType can return, which is 4.
        return 5;
    }

    @Override
    public int getItemViewType(int position) {
        // Owner status 1 maps to 1–4 from the share and hide flags, and any other status maps to 0.
        // The result is stored in the field type before it is returned.
        switch (prtList.get(position).getOwnerStatus()) {
            case 1:
                // Example: status 1 with share true and hide true gives 1; status 1 with share
                // false and hide false gives 4.
                if (prtList.get(position).isShare()) {
                    if (prtList.get(position).isHide()) {
                        type = 1;
                    } else {
                        type = 2;
                    }
                } else {
                    if (prtList.get(position).isHide()) {
                        type = 3;
                    } else {
                        type = 4;
                    }
                }
                break;
            case 2:
            case 3:
            default:
                type = 0;
        }
        return type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        ViewHolder mHolder;
        // New rows inflate offer_item and cache their four child views in a ViewHolder tag; reused
        // rows read that tag back.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.offer_item, null);
            mHolder = new ViewHolder();
            mHolder.iv_touxiang = (ImageView) convertView.findViewById(R.id.imgbnt_touxiang2);
            mHolder.txt_personname2 = (TextView) convertView.findViewById(R.id.txt_personname2);
            mHolder.txt_contract = (TextView) convertView.findViewById(R.id.txt_contract);
            mHolder.tv_time = (TextView) convertView.findViewById(R.id.txt_time);

            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        CommunicationModel mCommunocationDetail = prtList.get(position);

        if (TextUtils.isEmpty(mCommunocationDetail.getPhotoPath())) {
            // A photo still loading for the row this view showed before must not land here.
            Picasso.with(context).cancelRequest(mHolder.iv_touxiang);
            // Owner statuses 1, 2 and 3 each have their own drawable; any other status gets the
            // default avatar.
            switch (mCommunocationDetail.getOwnerStatus()) {
                case 1:
                    mHolder.iv_touxiang.setImageDrawable(context.getResources().getDrawable(R.drawable.touxiang1));
                    break;
                case 2:
                    mHolder.iv_touxiang.setImageDrawable(context.getResources().getDrawable(R.drawable.touxiang2));
                    break;
                case 3:
                    mHolder.iv_touxiang.setImageDrawable(context.getResources().getDrawable(R.drawable.touxiang3));
                    break;
                default:
                    mHolder.iv_touxiang.setImageDrawable(context.getResources().getDrawable(R.drawable.img_default_avatar));
                    break;
            }
        } else {
            // The placeholder shows the default avatar until the load finishes. Loading into the
            // same ImageView replaces any earlier Picasso request for it.
            Picasso.with(context).load(mCommunocationDetail
                    .getPhotoPath()).placeholder(context.getResources().getDrawable(R.drawable.img_default_avatar)).into(mHolder.iv_touxiang);
        }

        // String concatenation turns a null part into the text "null", so a customer "A" with no
        // company shows "A-null".
        mHolder.txt_personname2.setText(mCommunocationDetail.getCustomerName() + "-" + mCommunocationDetail.getCompanyName());
        // The second text line holds the record's description.
        mHolder.txt_contract.setText(mCommunocationDetail.getDescription());

        mHolder.tv_time.setText(mCommunocationDetail.getInsertTime());
        return convertView;
    }

    public static class ViewHolder {
        public ImageView iv_touxiang;
        public TextView txt_personname2, txt_contract, tv_time;
    }
}
