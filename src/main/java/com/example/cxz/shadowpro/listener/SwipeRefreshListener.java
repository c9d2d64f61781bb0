/*
 * Turns a pull-to-refresh gesture into message 1 on the given handler, which decides what to
 * reload.
 */
package com.example.cxz.shadowpro.listener;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

/**
 * 下拉刷新：给handler发消息1
 */
public class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private Handler handler;

    public SwipeRefreshListener(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onRefresh() {
        handler.sendEmptyMessage(1);
    }
}
