/*
 * Application subclass that exposes itself as a static singleton and holds the logged-in user and
 * username in memory. onCreate sets up analytics, logging, encrypted key-value storage backed by
 * SharedPreferences, and the social sharing platform ids. DelCache reports the size of the cache
 * directory and clears the files under its cache subdirectories.
 */
package com.mivavel.application;

import android.app.Application;
import android.os.Build;

import com.mivavel.interpolator.FileUtil;
import com.mivavel.model.LoginUser;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.HawkBuilder;
import com.orhanobut.hawk.LogLevel;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.socialize.PlatformConfig;

import java.io.File;

public class BaseApplication extends Application {

    /**
     * This is assigned in onCreate, so getInstance returns null if it is called before the
     * application has been created.
     */
    private static com.mivavel.application.BaseApplication context;
    /**
     * The user and username are plain fields that this class never persists, so they are lost when
     * the process ends.
     */
    private LoginUser loginUser;
    private String username;
    // 当前的builder版本
    private int currentapiVersion = 0;

    private File cacheDir = null;

    /**
     * 名片缓存
     */
    private File cacheNCDir = null;

    /**
     * 名片缓存
     */
    private File cacheNCIMGDir = null;

    /**
     * 笔记本缓存
     */
    private File cacheNLDir = null;

    /**
     * 日程安排缓存
     */
    private File cachecal = null;

    /**
     * home缓存
     */
    private File cacheHomeDir = null;

    public BaseApplication() {
        // Captured once when the application object is constructed. Build.VERSION.SDK_INT does not
        // change while the app runs.
        currentapiVersion = Build.VERSION.SDK_INT;
    }

    public static com.mivavel.application.BaseApplication getInstance() {
        return context;
    }

    public LoginUser getLoginUser() {
        return loginUser;
    }

    public void setLoginUser(LoginUser loginUser) {
        this.loginUser = loginUser;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getCurrentapiVersion() {
        return currentapiVersion;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AnalyticsConfig.setAppkey(this, "YOUR_UMENG_APP_KEY");
        // Code that needs the singleton through getInstance can use it only after this assignment.
        context = this;

        Logger.init();
        // 初始化数据存储
        Hawk.init(this).setStorage(HawkBuilder.newSharedPrefStorage(this))
                .setEncryptionMethod(HawkBuilder.EncryptionMethod.HIGHEST)
                .setPassword("YOUR_HAWK_PASSWORD")
                .setLogLevel(LogLevel.FULL)
                .build();


        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
    }


    /**
     * The size returned is measured from cacheDir before anything is deleted. It is "0B" when
     * cacheDir is null, missing or not a directory, and in that case no subdirectory is cleared at
     * all.
     */
    public String DelCache() {
        String filesize = "0B";
        if (null != cacheDir && cacheDir.exists() && cacheDir.isDirectory()) {
            filesize = FileUtil.getInstance().FormetFileSize(FileUtil.getInstance().getFileSize(cacheDir));
            if (cacheNCDir != null && cacheNCDir.exists()
                    && cacheNCDir.isDirectory()) {
                // Only the direct children of each subdirectory are deleted. The subdirectories
                // themselves are kept, and cachecal is not touched by this method.
                File[] filess = cacheNCDir.listFiles();

                for (File file : filess) {
                    file.delete();
                }
            }
            if (cacheNCIMGDir != null && cacheNCIMGDir.exists()
                    && cacheNCIMGDir.isDirectory()) {
                File[] filess = cacheNCIMGDir.listFiles();
                for (File file : filess) {
                    file.delete();
                }
            }
            if (cacheNLDir != null && cacheNLDir.exists()
                    && cacheNLDir.isDirectory()) {
                File[] filess = cacheNLDir.listFiles();

                for (File file : filess) {
                    file.delete();
                }
            }
            if (cacheHomeDir != null && cacheHomeDir.exists()
                    && cacheHomeDir.isDirectory()) {
                File[] filess = cacheHomeDir.listFiles();

                for (File file : filess) {
                    file.delete();
                }
            }

        }
        return filesize;
    }

}
