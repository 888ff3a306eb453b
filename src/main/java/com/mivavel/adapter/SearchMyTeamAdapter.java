/*
 * Shows teams by name in way_item rows, with the check image visible only for teams whose
 * isSelect() is true. The mark is read from the model on every bind, so toggling isSelect and
 * calling notifyDataSetChanged updates it.
 */
package com.mivavel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivavel.R;
import com.mivavel.model.account.AccountTeamModel;

import java.util.List;

/**
 * Teams to filter a search by. Keeps the caller's list; the item id is the position.
 */
public class SearchMyTeamAdapter extends BaseAdapter {
    private Context context;
    private List<AccountTeamModel> mList;

    public SearchMyTeamAdapter(Context context) {
        this.context = context;
    }

    /**
     * getCount reads mList with no null check, so setlist must be called before the adapter is
     * attached.
     */
    public void setlist(List<AccountTeamModel> mList) {
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.way_item, null);
        }
        AccountTeamModel model = mList.get(position);
        ((TextView) convertView.findViewById(R.id.txt_wechat)).setText(model.getTeamName());
        // INVISIBLE rather than GONE keeps the image's space, so selected and unselected rows line
        // up.
        convertView.findViewById(R.id.way_select_img).setVisibility(model.isSelect() ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
