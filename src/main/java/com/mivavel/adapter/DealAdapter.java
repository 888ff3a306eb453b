/*
 * Lists DealModel records in offer_item rows, each showing an avatar, a "customer-company" line, a
 * contract line built from the deal date, and the insert time. getItemViewType reports five types
 * from owner status and the share and hide flags. Every type is still inflated and bound the same
 * way, so any recycled row can take any record. An empty photo path picks a bundled avatar by
 * owner status; otherwise Picasso loads the path with the default avatar as placeholder.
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
import com.mivavel.model.deal.DealModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * 交易解决方案列表adapter
 */
public class DealAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held as given and must be non-null, since getCount reads its size directly.
     */
    ArrayList<DealModel> prtList;

    String user = "";
    LayoutInflater inflater = null;
    private Button curDel_btn;
    private int type;
    private float x, ux;

    public DealAdapter(Context context, ArrayList<DealModel> listMap) {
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
        // Always null, so callers fetch deals from their own list by position.
        return null;
    }

    @Override
    public int getViewTypeCount() {
        // One recycle pool per type; the count must exceed the top value 4 from getItemViewType.
        return 5;
    }

    @Override
    public int getItemViewType(int position) {
        // Status 1 splits by share and hide into types 1–4; any other status gives type 0.
        switch (prtList.get(position).getOwnerStatus()) {
            case 1:
                // Example: status 1 with share true and hide false gives 2.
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
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        ViewHolder mHolder;
        // New rows are inflated and their children cached in a ViewHolder tag; reused rows read
        // the tag.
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

        DealModel mDealDetail = prtList.get(position);

        if (TextUtils.isEmpty(mDealDetail.getPhotoPath())) {
            // A photo still loading for the row this view showed before must not land here.
            Picasso.with(context).cancelRequest(mHolder.iv_touxiang);
            // Statuses 1, 2 and 3 each map to their own drawable; any other status falls back to
            // the default avatar.
            switch (mDealDetail.getOwnerStatus()) {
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
            // Picasso shows the default avatar until the photo loads into this ImageView.
            Picasso.with(context).load(mDealDetail
                    .getPhotoPath()).placeholder(context.getResources().getDrawable(R.drawable.img_default_avatar)).into(mHolder.iv_touxiang);
        }

        // Null parts print as "null" through concatenation, for example "A-null".
        mHolder.txt_personname2.setText(mDealDetail.getCustomerName() + "-" + mDealDetail.getCompanyName());
        // The prefix reads "contract signed on", followed by the deal date's string form; a null
        // date prints as "null".
        mHolder.txt_contract.setText("合同签于" + mDealDetail.getDealDate());

        mHolder.tv_time.setText(mDealDetail.getInsertTime());
        return convertView;
    }

    public static class ViewHolder {
        public ImageView iv_touxiang;
        public TextView txt_personname2, txt_contract, tv_time;
    }
}
