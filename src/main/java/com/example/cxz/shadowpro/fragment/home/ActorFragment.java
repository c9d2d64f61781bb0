/*
 * Shows actors in a two-column grid that pages forward on scroll and reloads from page 1 on pull.
 * The refresh and scroll listeners post to handler, which sets page and calls getData. The
 * response callback then edits list and tells the adapter exactly what changed. list is owned here
 * and never replaced, only cleared and extended.
 */
package com.example.cxz.shadowpro.fragment.home;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.cxz.shadowpro.R;
import com.example.cxz.shadowpro.adapter.recycle.ActorListRecycleAdapter;
import com.example.cxz.shadowpro.adapter.recycle.RecycleItemDec;
import com.example.cxz.shadowpro.bean.ActorListDataBean;
import com.example.cxz.shadowpro.http.ApiClient;
import com.example.cxz.shadowpro.http.OkHttpClientManager;
import com.example.cxz.shadowpro.http.result.DataJsonResult;
import com.example.cxz.shadowpro.listener.RecycleOnScrollListener;
import com.example.cxz.shadowpro.listener.SwipeRefreshListener;
import com.example.cxz.shadowpro.utils.ToastUtils;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页演员列表：两列，下拉刷新，滑到底加载下一页
 */
public class ActorFragment extends Fragment {

    private Context context;
    private int page = 1;
    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView recyclerView;
    private ImageView ivToTop;
    private View llNoData;
    private List<ActorListDataBean> list = new ArrayList<>();
    private ActorListRecycleAdapter adapter;

    // what == 1: 从第一页刷新, what == 2: 加载下一页
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            page = msg.what == 1 ? 1 : page + 1;
            getData(msg.what);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_actor, container, false);
        context = getContext();
        swipeRefresh = view.findViewById(R.id.swipeRefresh);
        recyclerView = view.findViewById(R.id.recyclerView);
        ivToTop = view.findViewById(R.id.iv_to_top);
        llNoData = view.findViewById(R.id.ll_no_data);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshListener(handler));
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        adapter = new ActorListRecycleAdapter(context, list);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecycleOnScrollListener(handler, swipeRefresh, ivToTop));
        // Item spacing comes from the 8dp dimension, converted to pixels for the current screen
        // density.
        recyclerView.addItemDecoration(new RecycleItemDec(getResources().getDimensionPixelSize(R.dimen.recycle_item_decoration_8dp), 2, true));
        ivToTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.scrollToPosition(0);
                ivToTop.setVisibility(View.GONE);
            }
        });
        // page is reset because the fragment can keep its fields when only its view is rebuilt.
        page = 1;
        getData(1);
        return view;
    }

    private void getData(final int type) {
        ApiClient.getInstance().getActorListData(page, new OkHttpClientManager.ResultCallback<DataJsonResult<List<ActorListDataBean>>>() {
            @Override
            public void onError(Request request, Exception e) {
                // On failure the list is left as it was and only the spinner stops, so the user
                // can pull to try again.
                swipeRefresh.setRefreshing(false);
                ToastUtils.showToast(context, R.string.tips_error_connection);
            }

            @Override
            public void onResponse(DataJsonResult<List<ActorListDataBean>> response) {
                swipeRefresh.setRefreshing(false);
                if ("true".equals(response.getSuccess())) {
                    // Clearing happens only on a refresh so earlier pages are kept when appending;
                    // the size is read after the clear, so count marks where the new rows start.
                    if (type == 1) {
                        list.clear();
                    }
                    int count = list.size();
                    list.addAll(response.getData());
                    // A refresh removes rows as well as adding them, so only a full notify is
                    // correct. Appending 20 rows onto 20 notifies positions 20 to 39 as inserted,
                    // which animates just those rows.
                    if (type == 1) {
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter.notifyItemRangeInserted(count, list.size() - count);
                    }
                    // The empty view depends on the whole list, so an empty next page after
                    // earlier rows keeps it hidden, while an empty first page shows it.
                    llNoData.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
                } else {
                    ToastUtils.showToast(context, response.getMsg());
                }
            }
        });
    }
}
