/*
 * Used in place of LinearLayoutManager with the same constructor arguments; only onLayoutChildren
 * differs, wrapping the parent's layout pass in a catch.
 */
package com.example.cxz.shadowpro.adapter.recycle;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

/**
 * 数据与通知不同步时RecyclerView布局会抛IndexOutOfBoundsException，这里吞掉只记日志
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // When the exception is caught, the rest of that layout pass is skipped and the error
            // is only logged.
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e("WrapContentLinearLayout", "onLayoutChildren", e);
        }
    }
}
