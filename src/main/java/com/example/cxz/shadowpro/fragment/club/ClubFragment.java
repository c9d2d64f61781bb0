/*
 * Shows the club list in pages and lets the user follow or unfollow a club. Refresh, scroll-to-end
 * and follow results all arrive as Messages on one Handler, which changes page or the affected row
 * and then calls getData or redraws that row. getData fetches the page held in page with the
 * stored token, then replaces or appends to the adapter's list depending on the type it was given.
 * collectPosition is set before each follow request so that the later 1001 or 1002 message knows
 * which row to update.
 */
package com.example.cxz.shadowpro.fragment.club;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.cxz.shadowpro.R;
import com.example.cxz.shadowpro.adapter.recycle.ClubListRecycleAdapter;
import com.example.cxz.shadowpro.bean.ClubListBean;
import com.example.cxz.shadowpro.dao.UserDao;
import com.example.cxz.shadowpro.http.ApiClient;
import com.example.cxz.shadowpro.http.OkHttpClientManager;
import com.example.cxz.shadowpro.http.result.DataJsonResult;
import com.example.cxz.shadowpro.listener.MyItemClickListener;
import com.example.cxz.shadowpro.listener.RecycleOnScrollListener;
import com.example.cxz.shadowpro.listener.SwipeRefreshListener;
import com.example.cxz.shadowpro.utils.CollectUtils;
import com.example.cxz.shadowpro.utils.LoginUtils;
import com.example.cxz.shadowpro.utils.ToastUtils;
import com.squareup.okhttp.Request;

import java.util.List;

/**
 * 社团列表：分页，关注/取消关注
 */
public class ClubFragment extends Fragment implements MyItemClickListener {

    private Context context;
    private int page = 1;
    // 正在关注/取消关注的行
    private int collectPosition;
    private SwipeRefreshLayout swipeRefresh;
    private ClubListRecycleAdapter adapter;

    // 1: 刷新, 2: 下一页, 1001: 已关注, 1002: 已取消关注
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1 || msg.what == 2) {
                page = msg.what == 1 ? 1 : page + 1;
                getData(msg.what);
            } else if (msg.what == 1001 || msg.what == 1002) {
                ClubListBean bean = adapter.getData().get(collectPosition);
                // The row is updated locally without a reload: following a club with fans_num 10
                // sets is_collect to 1 and fans_num to 11, and unfollowing brings it back to 10.
                bean.setIs_collect(msg.what == 1001 ? 1 : 0);
                bean.setFans_num(bean.getFans_num() + (msg.what == 1001 ? 1 : -1));
                adapter.notifyItemChanged(collectPosition);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_club, container, false);
        context = getContext();
        swipeRefresh = view.findViewById(R.id.swipeRefresh);
        final RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        final ImageView ivToTop = view.findViewById(R.id.iv_to_top);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshListener(handler));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ClubListRecycleAdapter(context);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecycleOnScrollListener(handler, swipeRefresh, ivToTop));
        ivToTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.scrollToPosition(0);
                ivToTop.setVisibility(View.GONE);
            }
        });
        // page is reset here because the fragment instance can outlive its view, and every first
        // load asks for page 1.
        page = 1;
        getData(1);
        return view;
    }

    private void getData(final int type) {
        ApiClient.getInstance().getClubList(UserDao.getInstance(context).getToken(), page,
                new OkHttpClientManager.ResultCallback<DataJsonResult<List<ClubListBean>>>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        swipeRefresh.setRefreshing(false);
                        ToastUtils.showToast(context, R.string.tips_error_connection);
                    }

                    @Override
                    public void onResponse(DataJsonResult<List<ClubListBean>> response) {
                        swipeRefresh.setRefreshing(false);
                        // Success is the string "true", compared with the constant first, so a
                        // null success value goes to the else branch and shows the server message.
                        if ("true".equals(response.getSuccess())) {
                            if (type == 1) {
                                // A refresh clears the old rows and hides the end marker before
                                // the new page is added, so the marker never stays on a reloaded
                                // list.
                                adapter.getData().clear();
                                adapter.showLoadEnd(false);
                            }
                            adapter.getData().addAll(response.getData());
                            adapter.notifyDataSetChanged();
                            // An empty next page is the only signal that the list has ended; an
                            // empty first page shows no end marker.
                            if (type == 2 && response.getData().size() == 0) {
                                adapter.showLoadEnd(true);
                            }
                        } else {
                            ToastUtils.showToast(context, response.getMsg());
                        }
                    }
                });
    }

    @Override
    public void onCollect(int id, int position) {
        // Without a login nothing is sent and collectPosition keeps its old value; with a login
        // the same handler receives the result of the request.
        if (LoginUtils.isLogin(context)) {
            collectPosition = position;
            CollectUtils.collection(context, "club", id, handler);
        }
    }

    @Override
    public void onCancelCollect(int id, int position) {
        if (LoginUtils.isLogin(context)) {
            collectPosition = position;
            CollectUtils.collectionCancel(context, "club", id, handler);
        }
    }
}
