/*
 * Hosts two pages, actors and agents, in a ViewPager with two text tabs, plus shortcuts to search
 * and messages. Tab clicks only move the pager; the page-change listener then calls selectTab, so
 * the highlight follows the pager whether the user taps or swipes.
 */
package com.example.cxz.shadowpro.fragment.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.cxz.shadowpro.R;
import com.example.cxz.shadowpro.activity.home.SearchActivity;
import com.example.cxz.shadowpro.activity.message.MessageActivity;
import com.example.cxz.shadowpro.utils.IntentUtils;
import com.example.cxz.shadowpro.utils.LoginUtils;

/**
 * 首页：演员、幕后两页，搜索和消息入口
 */
public class HomeFragment extends Fragment implements View.OnClickListener {

    private ViewPager viewPager;
    private TextView[] tabs = new TextView[2];

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        tabs[0] = view.findViewById(R.id.tv_actor);
        tabs[1] = view.findViewById(R.id.tv_agent);
        viewPager = view.findViewById(R.id.viewPager);
        final Fragment[] pages = {new ActorFragment(), new AgentFragment()};
        // getChildFragmentManager keeps the pages nested in this fragment. FragmentPagerAdapter
        // calls getItem only for positions it has no fragment for yet, so restored pages may be
        // used instead of the new instances in pages.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        for (View v : new View[]{tabs[0], tabs[1], view.findViewById(R.id.tv_search), view.findViewById(R.id.tv_message)}) {
            v.setOnClickListener(this);
        }
        // onPageSelected does not fire for the page shown at start, so the first tab is
        // highlighted by hand.
        selectTab(0);
        return view;
    }

    private void selectTab(int position) {
        // The selected tab is drawn fully opaque and the other at 0.6 alpha. tabs and pages must
        // keep the same length, because one position indexes both.
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setAlpha(i == position ? 1f : 0.6f);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_actor:
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_agent:
                viewPager.setCurrentItem(1);
                break;
            case R.id.tv_search:
                IntentUtils.toActivity(getContext(), SearchActivity.class);
                break;
            case R.id.tv_message:
                // Messages need a login while search does not; without a login, no activity is
                // started from here.
                if (LoginUtils.isLogin(getContext())) {
                    IntentUtils.toActivity(getContext(), MessageActivity.class);
                }
                break;
        }
    }
}
