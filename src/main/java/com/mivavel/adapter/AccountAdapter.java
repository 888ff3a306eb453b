/*
 * Lists AccountDataModel items through QuickAdapter, which inflates layoutResId for each row and
 * calls convert to set the row's text to the item's company name.
 */
package com.mivavel.adapter;

import android.content.Context;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.mivavel.R;
import com.mivavel.model.account.AccountDataModel;

import java.util.List;

public class AccountAdapter extends QuickAdapter<AccountDataModel> {

    public AccountAdapter(Context context, int layoutResId, List<AccountDataModel> data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, AccountDataModel item) {
        helper.setText(R.id.account_item_name_textview, item.getCompanyName());
    }
}
