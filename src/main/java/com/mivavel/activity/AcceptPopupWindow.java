/*
 * Shows a full-screen popup window, built from accept_layout, with a dimmed backdrop and the
 * AnimBottom animation. Its two buttons send clicks to the single listener the caller passes in,
 * and the caller tells them apart by view id. Lifting a finger anywhere above the pop_layout panel
 * dismisses the window.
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

public class AcceptPopupWindow extends PopupWindow {

    private Button btn_number, btn_cancel, btn_take_number;

    private View mMenuView;

    public AcceptPopupWindow(Context context, View.OnClickListener itemsOnClick) {

        super(context);

        LayoutInflater inflater = (LayoutInflater) context

                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The layout is inflated with no parent, so its root layout_ attributes are not applied;
        // the setWidth and setHeight calls below set the real size.
        mMenuView = inflater.inflate(R.layout.accept_layout, null);

        btn_take_number = (Button) mMenuView.findViewById(R.id.btn_take_number);

        btn_number = (Button) mMenuView.findViewById(R.id.btn_number);

        // 设置按钮监听
        btn_take_number.setOnClickListener(itemsOnClick);
        btn_number.setOnClickListener(itemsOnClick);

        /* 设置弹出窗口特征 */
        // 设置视图
        this.setContentView(this.mMenuView);
        // 设置弹出窗体的宽和高
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        // MATCH_PARENT height makes the inflated view cover the whole screen, so touches above the
        // panel reach the touch listener below.
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // 设置弹出窗体可点击
        this.setFocusable(true);

        // 设置弹出窗体的动画
        this.setAnimationStyle(R.style.AnimBottom);

        // This is an ARGB colour: alpha 0xB0 (176 of 255) over black gives a translucent dark
        // backdrop behind the panel.
        ColorDrawable dw = new ColorDrawable(0xB0000000);

        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Reads the panel's top edge in mMenuView coordinates at touch time, so the value
                // comes from the laid-out view rather than from construction time.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();

                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();

                    }
                }
                // Returning true consumes every touch on the view, including touches that do not
                // dismiss the window.
                return true;
            }
        });
    }
}
