/*
 * Callback interface for a single notification with no arguments when a tap is lifted.
 */
package com.mivavel.widget;

public interface ListViewonSingleTapUpListenner {
    void onSingleTapUp();
}
