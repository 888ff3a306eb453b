// Stand-in for SwipeMenuListView 1.3 (not served): fills a row's menu.
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}
