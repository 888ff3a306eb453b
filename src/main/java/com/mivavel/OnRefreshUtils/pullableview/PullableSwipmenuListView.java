/*
 * Makes a SwipeMenuListView usable as PullToRefreshLayout content by reporting whether the list
 * rests at its top or bottom edge. An empty list allows both directions.
 */
package com.mivavel.OnRefreshUtils.pullableview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.baoyz.swipemenulistview.SwipeMenuListView;

/**
 * 可下拉刷新、上拉加载的侧滑菜单ListView
 */
public class PullableSwipmenuListView extends SwipeMenuListView implements Pullable {

    public PullableSwipmenuListView(Context context) {
        super(context);
    }

    public PullableSwipmenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableSwipmenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 没有数据或已滑到顶部时可以下拉
     */
    @Override
    public boolean canPullDown() {
        if (getCount() == 0) {
            return true;
        }
        // Child 0 is the first visible row; requiring its top at or below 0 rejects a first row
        // that is only partly scrolled out.
        View first = getChildAt(0);
        return getFirstVisiblePosition() == 0 && first != null && first.getTop() >= 0;
    }

    /**
     * 没有数据或已滑到底部时可以上拉
     */
    @Override
    public boolean canPullUp() {
        if (getCount() == 0) {
            return true;
        }
        // Visible children are indexed from the first visible position; with rows 5 to 12 shown,
        // the last row is child 7. Its bottom must lie within the list's height.
        View last = getChildAt(getLastVisiblePosition() - getFirstVisiblePosition());
        return getLastVisiblePosition() == getCount() - 1 && last != null && last.getBottom() <= getMeasuredHeight();
    }
}
