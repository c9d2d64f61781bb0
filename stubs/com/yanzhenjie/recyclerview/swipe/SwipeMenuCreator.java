// Stand-in for the swipe-menu library's SwipeMenuCreator: fills the left and right menus of a new row.
package com.yanzhenjie.recyclerview.swipe;

public interface SwipeMenuCreator {
    void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType);
}
