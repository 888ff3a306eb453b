/*
 * Builds a message dialog from the custom_dialog layout: the Builder collects a title, a message
 * and one positive button, and create() passes them to setUp, which fills each view through
 * setText and wires the buttons through setButton. Because create() passes null for the negative
 * text, the negative button is always hidden on the Builder path.
 */
package com.mivavel.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.mivavel.R;

/**
 * 自定义提示框：标题、内容和一个按钮
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    /**
     * 填充custom_dialog布局；文字为空的标题或按钮不显示，按钮点击时把对话框交给监听器
     */
    static void setUp(final Dialog dialog, String title, String message,
                      String positiveText, DialogInterface.OnClickListener positiveListener,
                      String negativeText, DialogInterface.OnClickListener negativeListener) {
        // Must run before setContentView, since Android rejects window feature requests once
        // content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        // The layout must contain these four ids, or findViewById returns null and setText throws.
        setText(dialog, R.id.dialog_title, title);
        setText(dialog, R.id.dialog_message, message);
        setButton(dialog, R.id.dialog_positive, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
        setButton(dialog, R.id.dialog_negative, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
    }

    private static TextView setText(Dialog dialog, int id, String text) {
        TextView view = (TextView) dialog.findViewById(id);
        view.setText(text);
        // Only null hides the view; an empty string leaves it visible but blank. For example, a
        // Builder with no setTitle call passes a null title, so the title view is GONE.
        view.setVisibility(text == null ? View.GONE : View.VISIBLE);
        return view;
    }

    private static void setButton(final Dialog dialog, int id, String text,
                                  final DialogInterface.OnClickListener listener, final int which) {
        setText(dialog, id, text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A button shown with text but no listener does nothing on click, and the dialog
                // is not dismissed here either, so the listener must dismiss it.
                if (listener != null) {
                    listener.onClick(dialog, which);
                }
            }
        });
    }

    public static class Builder {

        private Context context;
        private String title, message, positiveText;
        private DialogInterface.OnClickListener positiveListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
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

        /**
         * 创建对话框，由调用者show()
         */
        public CustomDialog create() {
            CustomDialog dialog = new CustomDialog(context);
            setUp(dialog, title, message, positiveText, positiveListener, null, null);
            return dialog;
        }
    }
}
