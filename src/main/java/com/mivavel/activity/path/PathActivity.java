package com.mivavel.activity.path;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.mivavel.R;
import com.mivavel.activity.BaseActivity;
import com.mivavel.util.AppUtils;

public class PathActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.path);

        ButterKnife.bind(this);

        initview();

    }

    @Override
    public void onResume() {
        super.onResume();

        onRefresh();

    }

    private void initview() {
        linear_path = (RelativeLayout) findViewById(R.id.linear_paths2);
        linear_path.setOnClickListener(this);
    }

    private RelativeLayout linear_path;
    @Bind(R.id.path_webview)
    WebView pathWebview;

    @Override
    protected void onRefresh() {
        super.onRefresh();

        WebSettings webSettings = pathWebview.getSettings();
        webSettings.setUseWideViewPort(true); //Sets whether the WebView should enable support for the "viewport" HTML meta tag or should use a wide viewport. When the value of the setting is false, the layout width is always set to the width of the WebView control in device-independent (CSS) pixels. When the value is true and the page contains the viewport meta tag, the value of the width specified in the tag is used. If the page does not contain the tag or does not provide a width, then a wide viewport will be used.
        webSettings.setLoadWithOverviewMode(true); //Sets whether the WebView loads pages in overview mode, that is, zooms out the content to fit on screen by width. This setting is taken into account when the content width is greater than the width of the WebView control, for example, when SingleColumnLayout has been enabled. The default is false.
        String uri = "http://www.trend.example:8088/site/trend?userid=" + AppUtils.getUser().getUserID();
        pathWebview.loadUrl(uri);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_paths2:
                Intent intent = new Intent(PathActivity.this, AddPathActivity.class);
                startActivity(intent);
                break;
        }
    }
}
