/*
 * Lists QuotationModel records in offer_item rows with an avatar, a "customer-company" line, the
 * description and the insert time. getItemViewType reports five types from owner status and the
 * share and hide flags. getView inflates and binds every type identically, so any recycled row can
 * take any record. When the photo path is empty, a bundled avatar is chosen by owner status;
 * otherwise Picasso loads the path with the default avatar as placeholder.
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
import com.mivavel.model.quotation.QuotationModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * 报价解决方案列表adapter
 */
public class OfferAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held as given and must be non-null, since getCount reads its size directly.
     */
    ArrayList<QuotationModel> prtList;

    String user = "";
    LayoutInflater inflater = null;
    private Button curDel_btn;
    private int type;
    private float x, ux;

    public OfferAdapter(Context context, ArrayList<QuotationModel> listMap) {
        this.context = context;
        this.prtList = listMap;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {

        return prtList.size();
    }

    @Override
    public int getViewTypeCount() {
        // The count must exceed 4, the largest type getItemViewType returns, since the widget
        // keeps one recycle pool per type.
        return 5;
    }

    @Override
    public int getItemViewType(int position) {
        // Status 1 splits into types 1–4 by share and hide; any other status maps to 0.
        switch (prtList.get(position).getOwnerStatus()) {
            case 1:
                // Example: status 1 with share false and hide false gives 4.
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
    public Object getItem(int position) {
        // Always null, so callers take quotations from their own list by position.
        return null;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        ViewHolder mHolder;
        // Inflation and child lookups happen only for new rows; reused rows read the cached
        // ViewHolder from their tag.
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

        QuotationModel mQuotationDetail = prtList.get(position);

        if (TextUtils.isEmpty(mQuotationDetail.getPhotoPath())) {
            // A photo still loading for the row this view showed before must not land here.
            Picasso.with(context).cancelRequest(mHolder.iv_touxiang);
            // Statuses 1, 2 and 3 each have their own drawable; any other status shows the default
            // avatar.
            switch (mQuotationDetail.getOwnerStatus()) {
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
            // The default avatar stays as placeholder until Picasso finishes loading the photo
            // path into this view.
            Picasso.with(context).load(mQuotationDetail
                    .getPhotoPath()).placeholder(context.getResources().getDrawable(R.drawable.img_default_avatar)).into(mHolder.iv_touxiang);
        }

        // A null name or company prints as "null" through concatenation, as in "A-null".
        mHolder.txt_personname2.setText(mQuotationDetail.getCustomerName() + "-" + mQuotationDetail.getCompanyName());
        // The second text line holds the quotation's description.
        mHolder.txt_contract.setText(mQuotationDetail.getDescription());

        mHolder.tv_time.setText(mQuotationDetail.getInsertTime());
        return convertView;
    }

    public static class ViewHolder {
        public ImageView iv_touxiang;
        public TextView txt_personname2, txt_contract, tv_time;
    }

}
