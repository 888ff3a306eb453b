package com.mivavel.adapter;

import android.content.Context;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.mivavel.R;
import com.mivavel.model.account.ChannelModel;

import java.util.List;

/**
 * Binds payment channels into a layout that has name, tip, image and status views.
 */
public class PayWayAdapter extends QuickAdapter<ChannelModel> {


    /**
     * @param context  A context.
     * @param layoutId The layout resource id of each item.
     * @param data     The items to show.
     */
    public PayWayAdapter(Context context, int layoutId, List<ChannelModel> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, ChannelModel item) {
        helper.setText(R.id.pay_item_name, item.getName());
        helper.setText(R.id.pay_item_tip, item.getDescription());
        // getImg is appended to a fixed server base, so it must be a path from the server root,
        // e.g. "/a.png".
        helper.setImageUrl(R.id.pay_item_img, "http://www.app-server.example:8088" + item.getImg());

        // Set on every bind because reused rows would otherwise keep another channel's selected
        // state.
        helper.getView(R.id.pay_item_status).setSelected(item.isSelect());
    }
}
