/*
 * Shows either the followed actors or the followed behind-the-scenes people in a two-column grid
 * with pull-to-refresh, chosen by a string extra. initView reads the type once, sets the title and
 * grid for that branch, and loads the data. onResume and refresh messages load it again. Each load
 * sends the stored token and the type string to the API. It then parses each returned JSON object
 * into the bean class for that type and installs a new adapter over a new list.
 */
package com.example.cxz.shadowpro.activity.mine;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.cxz.shadowpro.R;
import com.example.cxz.shadowpro.adapter.recycle.ActorListRecycleAdapter;
import com.example.cxz.shadowpro.adapter.recycle.AgentListRecycleAdapter;
import com.example.cxz.shadowpro.adapter.recycle.RecycleItemDec;
import com.example.cxz.shadowpro.bean.ActorListDataBean;
import com.example.cxz.shadowpro.bean.AgentListDataBean;
import com.example.cxz.shadowpro.dao.UserDao;
import com.example.cxz.shadowpro.http.ApiClient;
import com.example.cxz.shadowpro.http.OkHttpClientManager;
import com.example.cxz.shadowpro.http.result.DataJsonResult;
import com.example.cxz.shadowpro.listener.SwipeRefreshListener;
import com.example.cxz.shadowpro.utils.ToastUtils;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionsActivity extends AppCompatActivity {

    /**
     * These two values are sent to the server as the type and are also the values expected in the
     * COLLECT_TYPE extra.
     */
    public static final String COLLECT_ACTOR = "actor";
    public static final String COLLECT_AGENT = "film_tv_person";
    public static final String COLLECT_TYPE = "collect_type";

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.iv_to_top)
    ImageView ivToTop;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;

    private Context context;
    /**
     * Holds the extra as received; it decides both the request and the bean class the rows are
     * parsed into.
     */
    private String type;
    // 艺人列表
    private List<ActorListDataBean> actorList;
    private ActorListRecycleAdapter actorAdapter;
    // 幕后人列表
    private List<AgentListDataBean> agentList;
    private AgentListRecycleAdapter agentAdapter;
    /**
     * Only code 1 reloads. Unlike the posts screen, there is no page counter, so each load fetches
     * the full list.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                getData();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collections);
        ButterKnife.bind(this);
        context = this;
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This also runs right after onCreate, so a first start sends this request as well as the
        // one from initView. Later returns to the screen reload the list.
        getData();
    }

    private void initView() {
        type = getIntent().getStringExtra(COLLECT_TYPE);
        // A missing or unknown type sets neither the title nor the grid, but getData still runs
        // with it.
        if (COLLECT_ACTOR.equals(type)) {
            tvTitle.setText("我关注的艺人");
            setActorRecyclerView();
        } else if (COLLECT_AGENT.equals(type)) {
            tvTitle.setText("我关注的幕后人");
            setAgentRecyclerView();
        }
        getData();
    }

    // 获取关注列表
    private void getData() {
        String token = UserDao.getInstance(context).getToken();
        ApiClient.getInstance()
                .getCollectListData(token, type, new OkHttpClientManager.ResultCallback<DataJsonResult<List<JSONObject>>>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        swipeRefresh.setRefreshing(false);
                        ToastUtils.showToast(context, R.string.tips_error_connection);
                    }

                    @Override
                    public void onResponse(DataJsonResult<List<JSONObject>> response) {
                        swipeRefresh.setRefreshing(false);
                        if ("true".equals(response.getSuccess())) {
                            List<JSONObject> data = response.getData();
                            // The empty view is decided from the raw item count, before any
                            // parsing.
                            if (data.size() == 0) {
                                llNoData.setVisibility(View.VISIBLE);
                            }else{
                                llNoData.setVisibility(View.GONE);
                            }
                            // 艺人列表
                            if (COLLECT_ACTOR.equals(type)) {
                                // A new list and adapter are built on each load, so a reload
                                // replaces the rows rather than appending.
                                actorList = new ArrayList<>();
                                for (int i = 0; i < data.size(); i++) {
                                    // Each JSON object is turned back into text and then parsed
                                    // into this type's bean class.
                                    ActorListDataBean bean = JSON.parseObject(data.get(i).toString(), ActorListDataBean.class);
                                    actorList.add(bean);
                                }
                                actorAdapter = new ActorListRecycleAdapter(context, actorList);
                                recyclerView.setAdapter(actorAdapter);
                                // 幕后人列表
                            } else if (COLLECT_AGENT.equals(type)) {
                                agentList = new ArrayList<>();
                                for (int i = 0; i < data.size(); i++) {
                                    AgentListDataBean bean = JSON.parseObject(data.get(i).toString(), AgentListDataBean.class);
                                    agentList.add(bean);
                                }
                                agentAdapter = new AgentListRecycleAdapter(context, agentList);
                                recyclerView.setAdapter(agentAdapter);
                            }
                        } else {
                            ToastUtils.showToast(context, response.getMsg());
                        }
                    }
                });
    }

    // 设置艺人列表显示
    private void setActorRecyclerView() {
        swipeRefresh.setOnRefreshListener(new SwipeRefreshListener(handler));
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        // The actor grid uses 8dp spacing and passes true; the agent grid passes false with 3dp.
        recyclerView.addItemDecoration(new RecycleItemDec(getResources().getDimensionPixelSize(R.dimen.recycle_item_decoration_8dp), 2, true));
        // These are RelativeLayout params, so they fit a RelativeLayout parent; they make the list
        // fill it with an 8dp top margin.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        lp.setMargins(0, getResources().getDimensionPixelSize(R.dimen.recycle_item_decoration_8dp), 0, 0);
        recyclerView.setLayoutParams(lp);
    }


    // 设置幕后人列表显示
    private void setAgentRecyclerView() {
        // Each setup method runs once from initView, so each screen adds its item decoration only
        // once.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshListener(handler));
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerView.addItemDecoration(new RecycleItemDec(getResources().getDimensionPixelSize(R.dimen.recycle_item_decoration_3dp), 2, false));
    }

    @OnClick({R.id.iv_back, R.id.iv_to_top})
    public void onClick(View view) {
        // There is no case for tv_right, which has no click binding on this screen.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_to_top:
                recyclerView.scrollToPosition(0);
                ivToTop.setVisibility(View.GONE);
                break;
        }
    }
}
