// Stand-in for the swipe-menu library's OnSwipeMenuItemClickListener: told which menu item of which row was tapped.
package com.yanzhenjie.recyclerview.swipe;

public interface OnSwipeMenuItemClickListener {
    /** direction: 1 for the left menu, -1 for the right menu. */
    void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction);
}
