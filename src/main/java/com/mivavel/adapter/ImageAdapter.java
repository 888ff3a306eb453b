/*
 * Feeds an endless image banner: a non-empty photo list reports Integer.MAX_VALUE pages, and each
 * page builds a new ImageView that Picasso fills from the server. Each page's key object is the
 * ImageView itself, which isViewFromObject compares by identity and destroyItem removes from the
 * container.
 */
package com.mivavel.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mivavel.model.PhotoFileModel;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 首页图片轮播。页数很大，第position页显示第position % size张图片，可以一直滑动。
 */
public class ImageAdapter extends PagerAdapter {

    private Context context;
    private List<PhotoFileModel> list;

    public ImageAdapter(Context context, List<PhotoFileModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // An empty list reports zero pages, so instantiateItem is never asked for a page and the
        // modulo below never divides by zero.
        return list.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // For example, with 3 photos, page 7 shows 7 % 3 = 1, the second photo.
        PhotoFileModel photo = list.get(position % list.size());
        // The image address joins a fixed server prefix, the photo's path and its file name with
        // slashes.
        Picasso.with(context).load("http://www.server.example:8088/" + photo.getPath() + "/" + photo.getFileName()).into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * 列表刷新后重建所有页面，新上传的图片才会显示
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
