/*
 * Callback a list item uses to report a follow or unfollow tap, with the item's id and its
 * position.
 */
package com.example.cxz.shadowpro.listener;

/**
 * 列表项的关注/取消关注点击
 */
public interface MyItemClickListener {

    void onCollect(int id, int position);

    void onCancelCollect(int id, int position);
}
