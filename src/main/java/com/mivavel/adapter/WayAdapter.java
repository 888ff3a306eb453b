/*
 * QuickAdapter list of selectable label types. Each row shows the label's type name and a
 * selection marker that is visible only when the model is marked as selected.
 */
package com.mivavel.adapter;

import android.content.Context;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.mivavel.R;
import com.mivavel.model.LabelListModel;

import java.util.List;

public class WayAdapter extends QuickAdapter<LabelListModel> {


    public WayAdapter(Context context, int layoutResId, List<LabelListModel> data) {
        super(context, layoutResId, data);
    }

    /**
     * Selection is read from the model on each bind, so toggling isSelect and refreshing the
     * adapter updates the marker.
     */
    @Override
    protected void convert(BaseAdapterHelper helper, LabelListModel model) {
        helper.setText( R.id.txt_wechat,model.getTypeName());
        helper.setVisible(R.id.way_select_img, model.isSelect());
    }

}
