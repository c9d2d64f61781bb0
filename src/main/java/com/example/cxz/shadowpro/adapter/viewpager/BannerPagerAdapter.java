/*
 * Feeds a fragment-state pager with one BannerItemFragment per banner entry. The page count is the
 * size of the list. Each page fragment receives the whole shared list, the context and its own
 * index, not a single entry.
 */
package com.example.cxz.shadowpro.adapter.viewpager;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.example.cxz.shadowpro.bean.MineBannerBean;
import com.example.cxz.shadowpro.fragment.mine.BannerItemFragment;

import java.util.List;

public class BannerPagerAdapter extends FragmentStatePagerAdapter {

    private Context context;
    private List<MineBannerBean> data;

    public BannerPagerAdapter(FragmentManager fm, Context context, List<MineBannerBean> data){
        super(fm);
        this.context = context;
        this.data = data;
    }

    @Override
    public Fragment getItem(int position) {
        // A fresh fragment is built on every call. The pager asks again whenever it needs a page
        // it no longer holds.
        BannerItemFragment fragment = new BannerItemFragment();
        fragment.setData(data);
        fragment.setContext(context);
        fragment.setPosition(position);
        return fragment;
    }

    @Override
    public int getCount() {
        return data.size();
    }
}
