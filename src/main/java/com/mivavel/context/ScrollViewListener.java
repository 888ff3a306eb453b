/*
 * Callback type receiving a MyScrollView's new and previous scroll offsets.
 */
package com.mivavel.context;

public interface ScrollViewListener {
    void onScrollChanged(MyScrollView scrollView, int x, int y, int oldx, int oldy);
}
