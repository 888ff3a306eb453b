/*
 * An empty activity: onCreate only calls the base method and sets no content view.
 */
package com.mivavel.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * 首页
 */
public class IndexActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
