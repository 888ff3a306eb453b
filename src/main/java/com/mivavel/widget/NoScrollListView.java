/*
 * A swipe-menu list that keeps the library's swipe menus but measures to the full height of its
 * rows, so an enclosing scroll view does the scrolling.
 */
package com.mivavel.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.baoyz.swipemenulistview.SwipeMenuListView;

/**
 * 不滚动、可侧滑菜单的ListView，高度展开到全部内容（放在ScrollView中使用）
 */
public class NoScrollListView extends SwipeMenuListView {

    public NoScrollListView(Context context) {
        super(context);
    }

    public NoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This passes the largest size a MeasureSpec can hold, in AT_MOST mode, so the list adds
        // up every row instead of stopping at the height it was offered.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
