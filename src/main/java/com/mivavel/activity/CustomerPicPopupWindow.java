package com.mivavel.activity;

import android.widget.PopupWindow;

/**
 * 客户图片弹出窗口
 */
public class CustomerPicPopupWindow extends PopupWindow {
}
