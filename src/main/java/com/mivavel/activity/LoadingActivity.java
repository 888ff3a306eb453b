/*
 * Shows a full-screen splash, starts the push service, and then chooses a route from stored
 * credentials. autoLogin reads username, password and the isExit flag from preferences. If any
 * credential is empty or isExit is set, it sends message 1 after 2000 ms, which opens
 * LoginActivity. Otherwise it passes the credentials to login. Message 0 on the inherited handler
 * opens IndexActivity when a network is present, or shows a toast when it is not, and in both
 * cases then calls ActivityManager's finishActivity.
 */
package com.mivavel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

import com.baidu.android.pushservice.PushManager;
import com.baidu.android.pushservice.PushSettings;
import com.mivavel.R;
import com.mivavel.activity.user.LoginActivity;
import com.mivavel.util.ConnectivityUtil;
import com.mivavel.util.PreferencesUtil;
import com.mivavel.util.ToastShowMessage;

public class LoadingActivity extends BaseActivity {

    private String username, password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag is set before setContentView, so the splash layout is laid out
        // without the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.loading);
        //百度推送
        PushManager.startWork(getApplicationContext(),
                0,
                "YOUR_BAIDU_PUSH_API_KEY");
        // Push debug mode is switched on here whatever the build type.
        PushSettings.enableDebugMode(this, true);

        // Assigns the handler field inherited from the base activity; autoLogin must run after
        // this line, because it posts through this handler.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        // getAPNType returning -1 is treated as having no network connection.
                        if (ConnectivityUtil.getAPNType(context) != -1) {
                            Intent intent = new Intent(context, IndexActivity.class);
                            startActivity(intent);
                            finish();

                        } else {

                            ToastShowMessage.showLongToast(context, "您的网络连接已中断");

                        }
                        ActivityManager.getAppManager().finishActivity();
                        break;
                    case 1:
                        // 如果登陆不成功或没有登陆
                        startActivity(new Intent(context, LoginActivity.class));
                        finish();
                        break;
                    default:
                        break;
                }

            }
        };
        autoLogin();
    }

    @Override
    public void onBackPressed() {
        // The splash's delayed move to login is dropped with the screen.
        handler.removeCallbacksAndMessages(null);
        super.onBackPressed();
        finish();
    }

    /**
     * 用户自动登陆
     */
    private void autoLogin() {
        username = PreferencesUtil.getString(context, "username");
        password = PreferencesUtil.getString(context, "password");
        boolean isExit = PreferencesUtil.getBoolean(context, "isExit");
        // Empty strings count as missing credentials, and a set isExit flag also sends the user to
        // the login screen even when credentials are saved.
        if ("".equals(username) || "".equals(password) || isExit) {
            // The Runnable runs on the handler's thread after 2000 ms, so the splash stays visible
            // that long before message 1 is handled.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(1);
                }
            }, 2000);
            return;
        }
        login(username, password);
    }

    /**
     * 用户登陆（空实现）
     */
    private void login(String username, String password) {
    }


}
