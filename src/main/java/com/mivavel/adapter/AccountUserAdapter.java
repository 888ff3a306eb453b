/*
 * Lists users by real name with an avatar, using QuickAdapter to inflate each row and call
 * convert.
 */
package com.mivavel.adapter;

import android.content.Context;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.mivavel.R;
import com.mivavel.model.user.ProfileModel;

import java.util.List;

public class AccountUserAdapter extends QuickAdapter<ProfileModel> {

    public AccountUserAdapter(Context context, int layoutResId, List<ProfileModel> data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, ProfileModel item) {
        helper.setText(R.id.account_user_item_textview, item.getRealName());
        // A positive local image id is shown as a bundled resource; zero or a negative value loads
        // the avatar from the server base joined with the preview file's full path.
        if(item.getLocalImage()>0){
            helper.setImageResource(R.id.account_user_item_imageview, item.getLocalImage());
        }else{
            helper.setImageUrl(R.id.account_user_item_imageview, "http://www.server.example:8088"+item.getPreviewFileNameFullPath());
        }
    }
}
