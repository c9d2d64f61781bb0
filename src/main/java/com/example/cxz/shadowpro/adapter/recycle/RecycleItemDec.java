/*
 * Gives grid items offsets so the gaps come out equal. Each column's left and right parts are
 * chosen so that two neighbours add up to exactly spacing, and rows get top or bottom gaps by
 * position. Columns come from the adapter position taken modulo spanCount.
 */
package com.example.cxz.shadowpro.adapter.recycle;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格列表的等距间隔：spacing为px，spanCount为列数，includeEdge时四周也留间隔
 */
public class RecycleItemDec extends RecyclerView.ItemDecoration {

    private int spacing;
    private int spanCount;
    private boolean includeEdge;

    public RecycleItemDec(int spacing, int spanCount, boolean includeEdge) {
        this.spacing = spacing;
        this.spanCount = spanCount;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        if (includeEdge) {
            // Example with spacing 10 and three columns: the lefts are 10, 7, 4 and the rights 3,
            // 6, 10, so the inner gaps are 3+7 and 6+4, both 10, and both outer edges get 10.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            // Only the first row gets a top offset, while every row gets a bottom one, so rows are
            // spacing apart with spacing above and below the grid.
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            // Without edges, the same spacing 10 and three columns give lefts 0, 3, 6 and rights
            // 7, 4, 0, so the inner gaps still total 10 and the outer sides get none.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
