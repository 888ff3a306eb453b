/*
 * Builds a confirmation dialog with a message and two buttons. The Builder collects the message,
 * the two button texts and their click listeners, and create() constructs the dialog and hands all
 * of them to CustomDialog.setUp, with null in its second slot. The caller is left to show the
 * dialog.
 */
package com.mivavel.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 自定义确认框：内容和两个按钮
 */
public class CustomDialog3 extends Dialog {

    public CustomDialog3(Context context) {
        super(context);
    }

    public static class Builder {

        private Context context;
        /**
         * These fields stay null until their setters run, and create() forwards them unchecked, so
         * a button that was never set reaches setUp as a null text and a null listener.
         */
        private String message, positiveText, negativeText;
        private DialogInterface.OnClickListener positiveListener, negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        /**
         * 创建对话框，由调用者show()
         */
        public CustomDialog3 create() {
            CustomDialog3 dialog = new CustomDialog3(context);
            CustomDialog.setUp(dialog, null, message, positiveText, positiveListener, negativeText, negativeListener);
            return dialog;
        }
    }
}
