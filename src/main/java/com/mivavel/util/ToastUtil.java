/*
 * Shows centred toasts whose view is a TextView inflated from layout_toast_textview, for plain
 * strings, SpannableStrings or string resource ids. Each public method builds a fresh TextView
 * through a getToast overload. That overload fetches the single shared Toast from the no-argument
 * getToast and swaps in the new view. The caller then sets the duration and shows it. Layouts and
 * strings come from BaseApplication's instance.
 */
package com.mivavel.util;

import android.text.SpannableString;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.TextView;
import android.widget.Toast;

import com.mivavel.R;
import com.mivavel.application.BaseApplication;

public class ToastUtil {
    // 复用的Toast
    private static Toast mToast;
    private static final int DURING_LONG = Toast.LENGTH_LONG;
    private static final int DURING_SHORT = Toast.LENGTH_SHORT;

    /**
     * 弹出长时间的Toast
     */
    public static void showLongToast(String message) {
        Toast toast = getToast(message);
        // The duration is set on every call because the shared Toast keeps whatever duration the
        // previous call set.
        toast.setDuration(DURING_LONG);
        toast.show();
    }

    /**
     * 弹出短时间的Toast
     */
    public static void showShortToast(String message) {
        Toast toast = getToast(message);
        toast.setDuration(DURING_SHORT);
        toast.show();
    }

    /**
     * 弹出短时间的Toast
     */
    public static void showShortToast(SpannableString message) {
        Toast toast = getToast(message);
        toast.setDuration(DURING_SHORT);
        toast.show();
    }

    /**
     * 弹出长时间的Toast
     */
    public static void showLongToast(int messageId) {
        // The resource id is turned into text through the application's resources, then follows
        // the String path.
        Toast toast = getToast(BaseApplication.getInstance().getResources().getString(messageId));
        toast.setDuration(DURING_LONG);
        toast.show();
    }

    /**
     * 弹出短时间的Toast
     */
    public static void showShortToast(int messageId) {
        Toast toast = getToast(BaseApplication.getInstance().getResources().getString(messageId));
        toast.setDuration(DURING_SHORT);
        toast.show();
    }


    private static Toast getToast(String text) {
        TextView textView = (TextView) LayoutInflater.from(
                BaseApplication.getInstance()).inflate(R.layout.layout_toast_textview, null);
        textView.setText(text);

        Toast toast = getToast();
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(textView);
        return toast;
    }

    private static Toast getToast(SpannableString text) {
        TextView textView = (TextView) LayoutInflater.from(
                BaseApplication.getInstance()).inflate(R.layout.layout_toast_textview, null);
        textView.setText(text);
        // Spannable text gets 1.1x line spacing and centred lines, which the String path does not
        // set.
        textView.setLineSpacing(0f, 1.1f);
        textView.setGravity(Gravity.CENTER);

        Toast toast = getToast();
        toast.setGravity(Gravity.CENTER, 0, 0);//设置Toast在屏幕中央
        toast.setView(textView);//设置Toast显示的View
        return toast;
    }


    private static Toast getToast() {
        // The Toast is created on first use and kept in a static field, so every later call reuses
        // it and only replaces its view.
        if (mToast == null) {
            mToast = new Toast(BaseApplication.getInstance());
        }
        return mToast;
    }
}
