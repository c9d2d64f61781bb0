// Stand-in for the swipe-menu library's SwipeMenuRecyclerView: a RecyclerView whose rows (built by a
// SwipeMenuAdapter) reveal the menus of the SwipeMenuCreator on a horizontal swipe.
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class SwipeMenuRecyclerView extends RecyclerView {
    /** Read when a row is created, so rows made while it is null get no menu. */
    SwipeMenuCreator creator;
    /** Read when a menu item is tapped. */
    OnSwipeMenuItemClickListener listener;

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeMenuCreator(SwipeMenuCreator creator) {
        this.creator = creator;
    }

    public void setSwipeMenuItemClickListener(OnSwipeMenuItemClickListener listener) {
        this.listener = listener;
    }
}
