/*
 * Shows a bottom popup, built from export_dialog, with four buttons (today, thread, week, month).
 * All four report to one click listener that the caller supplies, and that listener tells them
 * apart by view id. The window spans the screen width but is only as tall as its content. It uses
 * the AnimBottom animation and a translucent dark background, and it is focusable so it takes key
 * and touch focus. A touch listener on the root view dismisses the window when a finger lifts
 * above the pop_layout panel.
 */
package com.mivavel.activity;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.mivavel.R;

/**
 * 导出销售日报
 */
public class ExportSalesDailyPopupWindow extends PopupWindow {

    private Button btn_today, btn_cancel, btn_week, btn_month, btn_thread;

    private View mMenuView;

    public ExportSalesDailyPopupWindow(Context context, View.OnClickListener itemsOnClick) {

        super(context);

        LayoutInflater inflater = (LayoutInflater) context

                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mMenuView = inflater.inflate(R.layout.export_dialog, null);

        btn_today = (Button) mMenuView.findViewById(R.id.btn_today);

        btn_thread = (Button) mMenuView.findViewById(R.id.btn_thread);

        btn_week = (Button) mMenuView.findViewById(R.id.btn_week);

        btn_month = (Button) mMenuView.findViewById(R.id.btn_month);

        // 设置按钮监听
        btn_today.setOnClickListener(itemsOnClick);
        btn_thread.setOnClickListener(itemsOnClick);
        btn_week.setOnClickListener(itemsOnClick);
        btn_month.setOnClickListener(itemsOnClick);

        /* 设置弹出窗口特征 */
        // 设置视图
        this.setContentView(this.mMenuView);
        // 设置弹出窗体的宽和高
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        // WRAP_CONTENT keeps the window only as tall as the inflated view, so the dismiss check
        // below only sees touches inside that view.
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // 设置弹出窗体可点击
        this.setFocusable(true);

        // 设置弹出窗体的动画
        this.setAnimationStyle(R.style.AnimBottom);

        // ARGB colour with alpha 0xB0 (176 of 255) over black: a translucent dark background.
        ColorDrawable dw = new ColorDrawable(0xB0000000);

        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Example: if pop_layout sits 40 px below the top of mMenuView, a finger lifted at
                // y = 25 dismisses the window, while one lifted at y = 60 leaves it open.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();

                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();

                    }
                }
                // Every touch is consumed, whether or not it dismisses the window.
                return true;
            }
        });
    }
}
