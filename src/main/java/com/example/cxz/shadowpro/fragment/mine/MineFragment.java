/*
 * Builds the profile tab: a banner pager loaded once per view, a header that shows the avatar and
 * nickname or else a login button, and rows that open the account, collection, verify and message
 * screens. The header is rebuilt from UserDao in onResume each time the tab comes back, so changes
 * made on other screens show up. Every row click first passes a login check.
 */
package com.example.cxz.shadowpro.fragment.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.cxz.shadowpro.R;
import com.example.cxz.shadowpro.activity.message.MessageActivity;
import com.example.cxz.shadowpro.activity.mine.AccountManagerActivity;
import com.example.cxz.shadowpro.activity.mine.MyCollectPostActivity;
import com.example.cxz.shadowpro.activity.mine.MyCollectionsActivity;
import com.example.cxz.shadowpro.activity.mine.MyVerifyActivity;
import com.example.cxz.shadowpro.adapter.viewpager.BannerPagerAdapter;
import com.example.cxz.shadowpro.bean.MineBannerBean;
import com.example.cxz.shadowpro.dao.UserDao;
import com.example.cxz.shadowpro.http.ApiClient;
import com.example.cxz.shadowpro.http.OkHttpClientManager;
import com.example.cxz.shadowpro.http.result.DataJsonResult;
import com.example.cxz.shadowpro.utils.ImageViewUtils;
import com.example.cxz.shadowpro.utils.IntentUtils;
import com.example.cxz.shadowpro.utils.LoginUtils;
import com.example.cxz.shadowpro.utils.StringUtils;
import com.squareup.okhttp.Request;

import java.util.List;

/**
 * 我的：轮播图，头像昵称（或登录按钮），各个入口
 */
public class MineFragment extends Fragment implements View.OnClickListener {

    private Context context;
    private ViewPager vpBanner;
    private ImageView ivHead;
    private TextView tvNickname;
    /**
     * Each id here gets this fragment as its click listener; tv_login has no case in onClick, so
     * tapping it only runs the login check.
     */
    private int[] rows = {R.id.tv_login, R.id.rl_account, R.id.rl_collect_actor, R.id.rl_collect_agent,
            R.id.rl_collect_post, R.id.rl_verify, R.id.rl_message};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        context = getContext();
        vpBanner = view.findViewById(R.id.vp_banner);
        ivHead = view.findViewById(R.id.iv_head);
        tvNickname = view.findViewById(R.id.tv_nickname);
        for (int id : rows) {
            view.findViewById(id).setOnClickListener(this);
        }
        // The banner is fetched when the view is created, not on every resume.
        getBanner();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        UserDao userDao = UserDao.getInstance(context);
        // Logged-in state comes from whether the stored token is blank, not from any separate
        // flag.
        boolean login = StringUtils.isNotBlank(userDao.getToken());
        // getView is not null here because onResume runs after onCreateView has returned the view.
        getView().findViewById(R.id.tv_login).setVisibility(login ? View.GONE : View.VISIBLE);
        tvNickname.setVisibility(login ? View.VISIBLE : View.GONE);
        // The nickname is set even while hidden. The avatar is loaded only for a logged-in user,
        // so after logout ivHead keeps whatever it last showed.
        tvNickname.setText(userDao.getNickname());
        if (login) {
            ImageViewUtils.displayCircleImage(context, userDao.getHead(), ivHead);
        }
    }

    private void getBanner() {
        ApiClient.getInstance().getMineBannerListData(new OkHttpClientManager.ResultCallback<DataJsonResult<List<MineBannerBean>>>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(DataJsonResult<List<MineBannerBean>> response) {
                // The reply can arrive after the fragment is detached, and getChildFragmentManager
                // throws in that state, so isAdded guards the adapter creation. On error or an
                // unsuccessful reply, the pager stays without an adapter.
                if ("true".equals(response.getSuccess()) && isAdded()) {
                    vpBanner.setAdapter(new BannerPagerAdapter(getChildFragmentManager(), context, response.getData()));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (!LoginUtils.isLogin(context)) {
            return;
        }
        switch (v.getId()) {
            case R.id.rl_account:
                IntentUtils.toActivity(context, AccountManagerActivity.class);
                break;
            case R.id.rl_collect_actor:
            case R.id.rl_collect_agent:
                // Both collection rows open one activity; the COLLECT_TYPE extra picks actors or
                // agents according to which row was tapped.
                Intent intent = new Intent(context, MyCollectionsActivity.class);
                intent.putExtra(MyCollectionsActivity.COLLECT_TYPE, v.getId() == R.id.rl_collect_actor
                        ? MyCollectionsActivity.COLLECT_ACTOR : MyCollectionsActivity.COLLECT_AGENT);
                startActivity(intent);
                break;
            case R.id.rl_collect_post:
                IntentUtils.toActivity(context, MyCollectPostActivity.class);
                break;
            case R.id.rl_verify:
                IntentUtils.toActivity(context, MyVerifyActivity.class);
                break;
            case R.id.rl_message:
                IntentUtils.toActivity(context, MessageActivity.class);
                break;
        }
    }
}
