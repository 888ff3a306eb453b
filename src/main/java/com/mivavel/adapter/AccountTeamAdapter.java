/*
 * Lists teams through QuickAdapter, showing each team name and, under two adapter-wide switches, a
 * status marker and a right-side image.
 */
package com.mivavel.adapter;

import android.content.Context;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.mivavel.R;
import com.mivavel.model.account.AccountTeamModel;

import java.util.List;

public class AccountTeamAdapter extends QuickAdapter<AccountTeamModel> {
    /**
     * Both flags apply to every row and are read on each convert call, so a change affects rows
     * bound after it.
     */
    private boolean needShow;
    private boolean ShowRightimage;

    public void setNeedShow(boolean needShow) {
        this.needShow = needShow;
    }
    public void setShowRightimage(boolean needShow) {
        this.ShowRightimage = needShow;
    }

    public AccountTeamAdapter(Context context, int layoutResId, List<AccountTeamModel> data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, AccountTeamModel item) {
        helper.setText(R.id.account_team_item_name_textview, item.getTeamName());
        helper.setVisible(R.id.account_item_status_textview, needShow);
        // The selected state follows item.isSelect() on every bind, so a recycled row does not
        // keep another team's state.
        helper.getView(R.id.account_item_status_textview).setSelected(item.isSelect());
        helper.setVisible(R.id.right_image,ShowRightimage);
    }
}
