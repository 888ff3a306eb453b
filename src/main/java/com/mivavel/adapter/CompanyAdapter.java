package com.mivavel.adapter;

import android.content.Context;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.mivavel.R;
import com.mivavel.model.CompanyModel;

import java.util.List;

/**
 * Binds each CompanyModel into the given item layout.
 */
public class CompanyAdapter extends QuickAdapter<CompanyModel> {


    /**
     * @param context  A context.
     * @param layoutId The layout resource id of each item.
     * @param data     The items to show.
     */
    public CompanyAdapter(Context context, int layoutId, List<CompanyModel> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, CompanyModel item) {
        // layoutId must contain a txt_item_company view, since only the company name is bound.
        helper.setText(R.id.txt_item_company, item.getCompanyName());
    }
}
