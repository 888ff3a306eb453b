/*
 * Shows the PhotoFileModel list from the intent as swipeable pages, opening at the position extra,
 * which defaults to 0. Picasso loads each page's image from the server, and tapping any image
 * closes the screen.
 */
package com.mivavel.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivavel.R;
import com.mivavel.model.PhotoFileModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * 查看成交附件图片，左右滑动，点击图片关闭
 */
public class PhotoViewActivity extends BaseActivity {

    private ArrayList<PhotoFileModel> photos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_view);
        ((TextView) findViewById(R.id.user_Title)).setText("查看图片");
        // A missing extra leaves photos null, and getCount then reports 0 pages.
        photos = (ArrayList<PhotoFileModel>) getIntent().getSerializableExtra("Intent_PhotoViewActivity_photos");
        ViewPager viewPager = (ViewPager) findViewById(R.id.photo_pager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return photos == null ? 0 : photos.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so an identity
                // check is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(context);
                PhotoFileModel photo = photos.get(position);
                // The address is a fixed server base followed by the photo's path, a slash and its
                // file name.
                Picasso.with(context).load("http://www.server.example:8088/" + photo.getPath() + "/" + photo.getFileName()).into(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The pager keeps only pages near the current one; removed views are recreated by
                // instantiateItem on return.
                container.removeView((View) object);
            }
        });
        viewPager.setCurrentItem(getIntent().getIntExtra("Intent_PhotoViewActivity_position", 0));
    }
}
