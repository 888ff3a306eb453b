/*
 * Lists CustomerModel records, each in an offer_item row with an avatar, a "customer-company"
 * line, the side note and the insert time. getItemViewType reports five types from owner status
 * plus the share and hide flags. getView binds all of them through one layout and one ViewHolder
 * shape, so recycled rows fit any record. The avatar is loaded from the photo path with Picasso,
 * or picked from bundled drawables by owner status when the path is empty.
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
import com.mivavel.activity.CustomerPicPopupWindow;
import com.mivavel.model.customer.CustomerModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * 客户列表adapter
 */
public class CustomerAdapter extends BaseAdapter {

    private Context context;
    CustomerPicPopupWindow Customer;
    /**
     * Held as given and must be non-null, since getCount calls size() without a check.
     */
    ArrayList<CustomerModel> prtList;

    String user = "";
    LayoutInflater inflater = null;
    private Button curDel_btn;
    private int type;
    private float x, ux;

    public CustomerAdapter(Context context, ArrayList<CustomerModel> listMap) {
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
        // Always null; callers index their own list by position.
        return null;
    }

    @Override
    public int getViewTypeCount() {
        // The widget keeps one recycle pool per view type, so this count sizes those pools.
        return 5;
    }

    @Override
    public int getItemViewType(int position) {
        // Same mapping as the other list adapters: status 1 gives 1–4 from the share and hide
        // flags, any other status gives 0, and the range must stay below getViewTypeCount's 5.
        switch (prtList.get(position).getOwnerStatus()) {
            case 1:
                // Example: status 1 with share false and hide true gives 3; status 2 or 3 gives 0
                // whatever the flags.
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
        // Only new rows inflate the layout and look up children; reused rows take the holder back
        // from their tag.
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

        final CustomerModel mCustomerDetail = prtList.get(position);
        if (TextUtils.isEmpty(mCustomerDetail.getPhotoPath())) {
            // A photo still loading for the row this view showed before must not land here.
            Picasso.with(context).cancelRequest(mHolder.iv_touxiang);
            // Only statuses 1, 2 and 3 set a drawable here. For any other status the reused view
            // keeps whatever image it showed before.
            switch (mCustomerDetail.getOwnerStatus()) {
                case 1:
                    mHolder.iv_touxiang.setImageDrawable(context.getResources().getDrawable(R.drawable.touxiang1));
                    break;
                case 2:
                    mHolder.iv_touxiang.setImageDrawable(context.getResources().getDrawable(R.drawable.touxiang2));
                    break;
                case 3:
                    mHolder.iv_touxiang.setImageDrawable(context.getResources().getDrawable(R.drawable.touxiang3));
                    break;
            }
        } else {
            // The default avatar shows as placeholder until Picasso finishes loading the photo
            // path into this view.
            Picasso.with(context).load(mCustomerDetail
                    .getPhotoPath()).placeholder(context.getResources().getDrawable(R.drawable.img_default_avatar)).into(mHolder.iv_touxiang);
        }
        // A null customer or company name prints as "null" through string concatenation, as in
        // "A-null".
        mHolder.txt_personname2.setText(mCustomerDetail.getCustomerName() + "-" + mCustomerDetail.getCompanyName());
        // The side note, not a description, fills the second text line in this list.
        mHolder.txt_contract.setText(mCustomerDetail.getSidenote());

        mHolder.tv_time.setText(mCustomerDetail.getInsertTime());

        return convertView;
    }

    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                default:
                    break;
            }


        }
    };

    public static class ViewHolder {
        public ImageView iv_touxiang;
        public TextView txt_personname2, txt_contract, tv_time;

    }
}
