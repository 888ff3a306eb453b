/*
 * Keeps one lazily created registry of live activities, which BaseActivity fills in onCreate and
 * empties in onDestroy. finishActivity pops and finishes the most recently added one.
 */
package com.mivavel.activity;

import android.app.Activity;

import java.util.Stack;

/**
 * 应用的Activity栈管理
 */
public class ActivityManager {

    /**
     * Created on the first getAppManager call with no locking, so calls are expected from one
     * thread.
     */
    private static ActivityManager instance;

    private final Stack<Activity> activityStack = new Stack<>();

    public static ActivityManager getAppManager() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 结束最后加入的Activity，栈为空时不做任何事
     */
    public void finishActivity() {
        if (!activityStack.isEmpty()) {
            activityStack.pop().finish();
        }
    }
}
