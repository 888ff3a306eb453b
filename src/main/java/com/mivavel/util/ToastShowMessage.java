/*
 * Shows a message as a standard Android toast, with the short or long duration, using the context
 * the caller passes in.
 */
package com.mivavel.util;

import android.content.Context;
import android.widget.Toast;

public class ToastShowMessage {

    //显示短时间toast信息
    public static void showShortToast(Context context, String showMessage) {
        Toast.makeText(context, showMessage, Toast.LENGTH_SHORT).show();
    }

    //显示长时间toast信息
    public static void showLongToast(Context context, String showMessage) {
        Toast.makeText(context, showMessage, Toast.LENGTH_LONG).show();
    }

}
