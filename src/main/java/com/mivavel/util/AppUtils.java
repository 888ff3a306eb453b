/*
 * Stores the logged-in user, the profile and the push details as JSON strings in Hawk under three
 * fixed keys. Each update method writes one key, and the matching getter parses it back. The class
 * also reads manifest meta-data and converts dp to pixels. Each getter returns null until its
 * update method has stored a value; ProfileInfoLayout.onRefresh reads the profile this way.
 */
package com.mivavel.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.TypedValue;

import com.alibaba.fastjson.JSON;
import com.mivavel.application.BaseApplication;
import com.mivavel.model.PushInfo;
import com.mivavel.model.user.LoginModel;
import com.mivavel.model.user.ProfileModel;
import com.orhanobut.hawk.Hawk;

/**
 * 功能： APP 应用实用工具类
 */
public class AppUtils {
    //HAWK 存储标签
    public static final String Hawk_User = "Hawk_User";
    public static final String Hawk_Profile = "Hawk_Profile";
    public static final String Hawk_PushInfo = "Hawk_PushInfo";

    //分页大小
    public static final int PAGESIZE = 20;

    /**
     * 获取 meta data
     */
    public static String getMetaValue(Context context, String metaKey) {
        Bundle metaData = null;
        String apiKey = null;
        // A null context or null key returns null before any package lookup is made.
        if (context == null || metaKey == null) {
            return null;
        }
        // Any missing step leaves apiKey null, so callers only need a null check: package not
        // found, no meta-data bundle, or no entry for the key.
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            if (null != ai) {
                metaData = ai.metaData;
            }
            if (null != metaData) {
                apiKey = metaData.getString(metaKey);
            }
        } catch (PackageManager.NameNotFoundException e) {

        }
        return apiKey;
    }

    //保存用户信息
    public static void updateUser(LoginModel user) {
        // fastjson turns the model into a plain string for Hawk, and getUser parses that string
        // back into a LoginModel.
        Hawk.put(Hawk_User, JSON.toJSONString(user));
    }

    //获取用户信息
    public static LoginModel getUser() {
        // The contains check is what lets the getter return null for a key that was never saved
        // instead of trying to parse nothing.
        if (Hawk.contains(Hawk_User)) {
            String json = Hawk.get(Hawk_User);
            return JSON.parseObject(json, LoginModel.class);
        } else {
            return null;
        }
    }

    //保存我的资料信息
    public static void updateProfile(ProfileModel profileModel) {
        Hawk.put(Hawk_Profile, JSON.toJSONString(profileModel));
    }

    //获取我的资料
    public static ProfileModel getProfile() {
        if (Hawk.contains(Hawk_Profile)) {
            String json = Hawk.get(Hawk_Profile);
            return JSON.parseObject(json, ProfileModel.class);
        } else {
            return null;
        }
    }

    //保存推送信息
    public static void updatePushInfo(PushInfo pushInfo) {
        Hawk.put(Hawk_PushInfo, JSON.toJSONString(pushInfo));
    }

    //获取推送信息
    public static PushInfo getPushInfo() {
        if (Hawk.contains(Hawk_PushInfo)) {
            String json = Hawk.get(Hawk_PushInfo);
            return JSON.parseObject(json, PushInfo.class);
        } else {
            return null;
        }
    }

    /**
     * 把布局文件中的dp转换为px单位
     */
    public static int dp2px(int px) {
        // The px argument is treated as a dp count and multiplied by the screen density; the cast
        // truncates, so 15 at density 1.5 gives 22.5 and returns 22.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                px, BaseApplication.getInstance().getResources().getDisplayMetrics());
    }

}
