/*
 * Builds a bottom-anchored popup that shows the share_sale_dialog layout at full width over a
 * translucent dark background. Both of its buttons report to one click listener supplied by the
 * caller. The constructor does all the setup, so the caller only has to show the window.
 */
package com.mivavel.activity;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

import com.mivavel.R;

public class ShareSalesDailyPopupWindow extends PopupWindow {
	private Button btn_today;
	private Button btn_thread;
	private Button btn_cancel;
	private View mMenuView;
	
	public ShareSalesDailyPopupWindow(Context context, View.OnClickListener itemsOnClick) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent because setContentView below makes the popup window its
		// container.
		mMenuView = inflater.inflate(R.layout.share_sale_dialog, null);
		btn_today = (Button) mMenuView.findViewById(R.id.btn_today);
		btn_thread = (Button) mMenuView.findViewById(R.id.btn_thread);

		// 设置按钮监听
		btn_today.setOnClickListener(itemsOnClick);
		btn_thread.setOnClickListener(itemsOnClick);

		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(LayoutParams.FILL_PARENT);
		// 设置弹出窗体的高
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.AnimBottom);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		mMenuView.setOnTouchListener(new View.OnTouchListener() {

			// Dismisses only on ACTION_UP when y is above the top of pop_layout, which is the
			// translucent area outside the panel. Returning true for every event means the root
			// view consumes all touches.
			public boolean onTouch(View v, MotionEvent event) {

				int height = mMenuView.findViewById(R.id.pop_layout).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				return true;
			}
		});

	}
}
