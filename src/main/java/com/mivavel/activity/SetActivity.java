/*
 * Runs a settings screen with three rows. About opens AboutActivity. Clean asks for confirmation,
 * then clears stored flags and the web cookies. Logout sends a request to remove the push token,
 * passes null to AppUtils for the user, push info and profile, and opens LoginActivity. The cache
 * size shown in the clean dialog comes from BaseApplication's DelCache, which is called while the
 * dialog message is built, before the user answers.
 */
package com.mivavel.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.mivavel.R;
import com.mivavel.activity.user.LoginActivity;
import com.mivavel.application.BaseApplication;
import com.mivavel.network.IFeedBack;
import com.mivavel.network.NetResult;
import com.mivavel.network.request.user.RemoveBaiduTokenRequest;
import com.mivavel.util.AppUtils;

public class SetActivity extends Activity implements View.OnClickListener {
    /**
     * Reassigned to two different preference files inside the clean dialog, so it only refers to
     * the intended file right after each assignment.
     */
    private SharedPreferences sp;
    private BaseApplication appApplication;
    private RelativeLayout rlayout_about, rlayout_clear, layout_logout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set);
        appApplication = (BaseApplication) getApplication();
        initview();
    }

    private void initview() {
        rlayout_about = (RelativeLayout) findViewById(R.id.rlayout_about);
        rlayout_about.setOnClickListener(this);
        rlayout_clear = (RelativeLayout) findViewById(R.id.rlayout_clean);
        rlayout_clear.setOnClickListener(this);
        layout_logout = (RelativeLayout) findViewById(R.id.layout_logout);
        layout_logout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlayout_about:
                Intent intent = new Intent(this, AboutActivity.class);
                startActivity(intent);
                break;
            case R.id.rlayout_clean:
                // The message shows DelCache's result as a number of M. The Yes button clears the
                // stored data, and the No button only closes the dialog.
                new AlertDialog.Builder(this).setTitle("提示").setMessage("缓存大约为" + appApplication.DelCache() + "M," + "确定要清理缓存吗?").setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {

                        // Removes the isFirstUse key from its own file and sets config's first key
                        // to an empty string; each edit is committed synchronously before the next
                        // step.
                        sp = SetActivity.this.getSharedPreferences("isFirstUse", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sp.edit();
                        editor.remove("isFirstUse");
                        editor.commit();

                        sp = SetActivity.this.getSharedPreferences("config", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor1 = sp.edit();
                        editor1.putString("first", "");
                        editor1.commit();

                        // CookieSyncManager is created before CookieManager is used, which older
                        // platform versions need; removeAllCookie then clears the WebView cookie
                        // store.
                        CookieSyncManager.createInstance(getBaseContext()); // 实例化
                        CookieManager cookieManager = CookieManager.getInstance();
                        cookieManager.removeAllCookie();
                        Toast.makeText(SetActivity.this, "清除成功", Toast.LENGTH_LONG)
                                .show();
                    }
                }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).create().show();
                break;
            case R.id.layout_logout:
                // The server response is ignored, and the local data below is cleared at once
                // without waiting for it.
                RemoveBaiduTokenRequest removeBaiduTokenRequest = new RemoveBaiduTokenRequest(new IFeedBack() {
                    @Override
                    public void feedBack(NetResult netResult) {

                    }
                });
                removeBaiduTokenRequest.doRequest();
                // Passes null for the user, push info and profile, all before LoginActivity
                // starts.
                AppUtils.updateUser(null);
                AppUtils.updatePushInfo(null);
                AppUtils.updateProfile(null);
                Intent logoutIntent = new Intent(this, LoginActivity.class);
                // Opens LoginActivity in a cleared task, so no earlier screen stays under it.
                logoutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(logoutIntent);
                finish();
                break;
        }

    }
}
