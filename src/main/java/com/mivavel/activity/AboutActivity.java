/*
 * Fills the about screen with a title, the app name from string resources and "版本" followed by the
 * build's version name.
 */
package com.mivavel.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.mivavel.BuildConfig;
import com.mivavel.R;

/**
 * 关于：应用名和版本号
 */
public class AboutActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
        ((TextView) findViewById(R.id.user_Title)).setText("关于");
        ((TextView) findViewById(R.id.txt_app_name)).setText(getString(R.string.app_name));
        ((TextView) findViewById(R.id.txt_version)).setText("版本 " + BuildConfig.VERSION_NAME);
    }
}
