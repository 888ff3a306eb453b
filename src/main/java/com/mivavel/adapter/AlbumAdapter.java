/*
 * Shows photos loaded from the server path and file name of each PhotoFileModel, and passes taps
 * on a row's delete icon to an optional listener.
 */
package com.mivavel.adapter;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.mivavel.R;
import com.mivavel.model.PhotoFileModel;

import java.util.List;

public class AlbumAdapter extends QuickAdapter<PhotoFileModel> {
    private AdapterView.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public AlbumAdapter(Context context, int layoutResId, List<PhotoFileModel> data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void convert(final BaseAdapterHelper helper, PhotoFileModel item) {
        helper.setImageUrl(R.id.album_image, "http://www.server.example:8088/" + item.getPath() + "/" + item.getFileName());
        helper.setOnClickListener(R.id.album_img_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Passes only the row's position, with a null parent and view and an id of 0,
                    // so the listener must work from the position. helper.getPosition() is read at
                    // click time, so it reflects the row's current binding.
                    onItemClickListener.onItemClick(null, null, helper.getPosition(), 0);
                }
            }
        });
    }
}
