/*
 * A RelativeLayout holding the back_imagebutton layout that acts as a back button. A tap anywhere
 * on it calls showHome when it is hosted in MainActivity, and otherwise finishes the hosting
 * Activity.
 */
package com.mivavel.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.mivavel.R;
import com.mivavel.activity.MainActivity;

/**
 * 功能：返回按钮样式
 */
public class BackImageButton extends RelativeLayout implements View.OnClickListener{

    private Context context;

    public BackImageButton(Context context) {
        this(context, null);
    }

    public BackImageButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BackImageButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        View.inflate(context, R.layout.back_imagebutton, this);
        this.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // MainActivity is tested first because it also matches Activity; if the context is not an
        // Activity at all, the tap does nothing.
        if (context instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) context;
            mainActivity.showHome();
        } else if(context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.finish();
        }
    }
}
