/*
 * Lists comment-reply messages page by page, with pull-to-refresh and load-more. onCreate binds
 * the views, and setRecyclerView passes the shared handler to a SwipeRefreshListener and a
 * RecycleOnScrollListener. handleMessage treats a message with what 1 as refresh and 2 as load
 * more; it sets page and then calls getData. getData's callback either installs a new adapter
 * (type 1) or appends items and reports the insertion (type 2), then shows or hides the
 * empty-state panel. When a load-more request fails, page is stepped back so the same page is
 * requested next time.
 */
package com.example.cxz.shadowpro.activity.message;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.cxz.shadowpro.R;
import com.example.cxz.shadowpro.adapter.recycle.MessageReplyRecycleAdapter;
import com.example.cxz.shadowpro.bean.MessageReplyListBean;
import com.example.cxz.shadowpro.dao.UserDao;
import com.example.cxz.shadowpro.http.ApiClient;
import com.example.cxz.shadowpro.http.OkHttpClientManager;
import com.example.cxz.shadowpro.http.result.DataJsonResult;
import com.example.cxz.shadowpro.listener.RecycleOnScrollListener;
import com.example.cxz.shadowpro.listener.SwipeRefreshListener;
import com.example.cxz.shadowpro.utils.ToastUtils;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

//评论回复消息页面

public class MessageReplyActivity extends AppCompatActivity {
    private Context context;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.iv_to_top)
    ImageView ivToTop;

    /**
     * Replaced on every successful refresh; the append path in getData assumes a refresh has
     * already set it.
     */
    private MessageReplyRecycleAdapter adapter;
    private List<MessageReplyListBean.CommentMsgBean> list;
    /**
     * Taken from each successful response and handed to the adapter when the adapter is created.
     */
    private String user_name;//用户名

    /**
     * A 1-based page number sent with each request. handleMessage resets it to 1 for refresh and
     * increments it before load more, and getData's failure paths undo the increment. Example: on
     * page 3 a failed load more asks for 4, then sets page back to 3.
     */
    private int page = 1;//请求页数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_sys);
        ButterKnife.bind(this);
        context = this;

        initView();
    }

    //初始化控件
    private void initView() {
        tvTitle.setText("评论回复");
        setRecyclerView();

        // The first load is a refresh that calls getData directly, with page still at its initial
        // 1, without going through the handler.
        getData(1);
    }

    //配置RecyclerView
    private void setRecyclerView() {
        list = new ArrayList<>();

        // Both listeners receive the same handler, so every refresh and load-more request goes
        // through handleMessage.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshListener(handler));//刷新监听
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addOnScrollListener(new RecycleOnScrollListener(handler, swipeRefresh, ivToTop));
    }

    //获取数据
    private void getData(final int type) {
        String token = UserDao.getInstance(context).getToken();
        // page is read when the request is built, so the value handleMessage set just before this
        // call is the one sent.
        ApiClient.getInstance().getMessageReplyList(token, page,new OkHttpClientManager.ResultCallback<DataJsonResult<MessageReplyListBean>>() {
            @Override
            public void onError(Request request, Exception e) {
                // The refresh spinner is stopped on both outcomes, error or response.
                swipeRefresh.setRefreshing(false);
                ToastUtils.showToast(context, R.string.tips_error_connection);
                if (type == 2) page--;//失败的页下次重新加载
            }

            @Override
            public void onResponse(DataJsonResult<MessageReplyListBean> response) {
                swipeRefresh.setRefreshing(false);
                if ("true".equals(response.getSuccess())) {
                    user_name = response.getData().getUser_name();

                    if (type == 1) {//刷新
                        // A refresh uses the response's list itself as the backing list and builds
                        // a new adapter over it, which discards earlier pages.
                        list = response.getData().getComment_msg();
                        adapter = new MessageReplyRecycleAdapter(context, user_name, list);
                        recyclerView.setAdapter(adapter);
                    } else if (type == 2 && response.getData().getComment_msg().size() != 0) {//加载更多
                        // The count is taken before addAll so that the notification starts at the
                        // first new row; with 10 rows and 5 new ones, positions 10 to 14 are
                        // reported as inserted.
                        int count = adapter.getItemCount();
                        list.addAll(response.getData().getComment_msg());
                        adapter.notifyItemRangeInserted(count, response.getData().getComment_msg().size());
                    }

                    // Checked after both branches, so the empty-state panel matches the list as it
                    // stands after this response.
                    if (list.size() == 0) {
                        llNoData.setVisibility(View.VISIBLE);
                    } else {
                        llNoData.setVisibility(View.GONE);
                    }

                } else {
                    ToastUtils.showToast(context, response.getMsg());
                    // A rejected load more steps page back, just as a network error does.
                    if (type == 2) page--;
                }
            }
        });
    }


    //接收Handler信息
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {//刷新
                page = 1;
                getData(msg.what);
            } else if (msg.what == 2) {//加载更多
                page++;
                getData(msg.what);
            }
        }
    };

    @OnClick({R.id.iv_back, R.id.iv_to_top})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.iv_to_top://回到顶部
                recyclerView.scrollToPosition(0);
                ivToTop.setVisibility(View.GONE);
                break;
        }
    }
}
