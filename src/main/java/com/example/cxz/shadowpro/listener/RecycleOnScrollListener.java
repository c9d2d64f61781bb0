/*
 * Drives load-more and a back-to-top button for a RecyclerView laid out by a LinearLayoutManager.
 * When scrolling stops with the last item visible, it shows the refresh spinner and sends message
 * 2 to the handler. Until setRefreshing(false) is called elsewhere, no further message is sent.
 */
package com.example.cxz.shadowpro.listener;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 上拉加载：停止滚动时最后一项在屏上，就转起刷新圈并给handler发消息2（圈转着时不重复发）；
 * 第一项滚出屏幕后显示回到顶部按钮，回到第一项时隐藏
 */
public class RecycleOnScrollListener extends RecyclerView.OnScrollListener {

    private Handler handler;
    private SwipeRefreshLayout swipeRefresh;
    private View toTop;

    public RecycleOnScrollListener(Handler handler, SwipeRefreshLayout swipeRefresh, View toTop) {
        this.handler = handler;
        this.swipeRefresh = swipeRefresh;
        this.toTop = toTop;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // The cast requires a LinearLayoutManager or a subclass of it; any other manager throws
        // ClassCastException.
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // With no adapter, or with zero items, count is 0, and the count > 0 test keeps an empty
        // list from triggering a load.
        int count = recyclerView.getAdapter() == null ? 0 : recyclerView.getAdapter().getItemCount();
        if (newState == RecyclerView.SCROLL_STATE_IDLE && count > 0
                && manager.findLastVisibleItemPosition() == count - 1 && !swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(true);
            handler.sendEmptyMessage(2);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int first = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        // A first visible position of 0 hides the button and 3 shows it. The value -1, returned
        // when nothing is laid out, also hides it.
        toTop.setVisibility(first > 0 ? View.VISIBLE : View.GONE);
    }
}
