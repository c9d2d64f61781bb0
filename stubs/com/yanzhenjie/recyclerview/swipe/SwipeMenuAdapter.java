// Stand-in for the swipe-menu library's SwipeMenuAdapter: builds each row from onCreateContentView and,
// when its SwipeMenuRecyclerView has a SwipeMenuCreator, wraps it in a SwipeMenuLayout with the menus;
// the view handed to onCompatCreateViewHolder is the row (the wrapper, or the bare content).
package com.yanzhenjie.recyclerview.swipe;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public abstract class SwipeMenuAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public abstract View onCreateContentView(ViewGroup parent, int viewType);

    public abstract VH onCompatCreateViewHolder(View realContentView, int viewType);

    @Override
    public final VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View content = onCreateContentView(parent, viewType);
        SwipeMenuCreator creator = parent instanceof SwipeMenuRecyclerView ? ((SwipeMenuRecyclerView) parent).creator : null;
        if (creator == null) {
            return onCompatCreateViewHolder(content, viewType);
        }
        SwipeMenu left = new SwipeMenu(1);
        SwipeMenu right = new SwipeMenu(-1);
        creator.onCreateMenu(left, right, viewType);
        return onCompatCreateViewHolder(new SwipeMenuLayout((SwipeMenuRecyclerView) parent, content, left, right), viewType);
    }

    @Override
    public void onViewRecycled(VH holder) {
        // A reused row starts closed.
        if (holder.itemView instanceof SwipeMenuLayout) {
            ((SwipeMenuLayout) holder.itemView).smoothCloseMenu();
        }
    }
}
