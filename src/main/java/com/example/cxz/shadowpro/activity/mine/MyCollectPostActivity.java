/*
 * Shows the collected posts for the stored token in a paged, pull-to-refresh list with a
 * swipe-left delete and an edit mode. A Handler ties the parts together: the refresh listener, the
 * scroll listener, the delete helper and each adapter receive it. Its message code decides whether
 * getData fetches the next page or reloads page one. getData sends the shared page counter to the
 * API and then either replaces the list contents or appends to them. Edit mode rebuilds the
 * adapter and turns the swipe menu off or back on.
 */
package com.example.cxz.shadowpro.activity.mine;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.cxz.shadowpro.R;
import com.example.cxz.shadowpro.adapter.recycle.CollectPostRecycleAdapter;
import com.example.cxz.shadowpro.bean.CollectPostDataBean;
import com.example.cxz.shadowpro.dao.UserDao;
import com.example.cxz.shadowpro.http.ApiClient;
import com.example.cxz.shadowpro.http.OkHttpClientManager;
import com.example.cxz.shadowpro.http.result.DataJsonResult;
import com.example.cxz.shadowpro.listener.RecycleOnScrollListener;
import com.example.cxz.shadowpro.listener.SwipeRefreshListener;
import com.example.cxz.shadowpro.utils.CollectUtils;
import com.example.cxz.shadowpro.utils.DialogUtils;
import com.example.cxz.shadowpro.utils.ToastUtils;
import com.squareup.okhttp.Request;
import com.yanzhenjie.recyclerview.swipe.Closeable;
import com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MyCollectPostActivity extends AppCompatActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.recyclerView)
    SwipeMenuRecyclerView recyclerView;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.iv_to_top)
    ImageView ivToTop;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;

    private Context context;
    /**
     * Both places that build an adapter read this, so a reload keeps the current mode.
     */
    private boolean isEdit = false;
    /**
     * Created once in setRecyclerView and afterwards only cleared or appended to, so every adapter
     * built from it shares the same object.
     */
    private List<CollectPostDataBean> list;
    private CollectPostRecycleAdapter adapter;
    /**
     * One-based number of the page most recently requested; getData sends it as it stands.
     */
    private int page = 1;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Code 2 means load the next page, so page rises before the request, for example from
            // 1 to 2. Any other code, not only 1, resets to page 1 and reloads the whole list.
            if (msg.what == 2) {
                page++;
                getData(msg.what);
            }else{
                page = 1;
                getData(1);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collect_post);
        ButterKnife.bind(this);
        context = this;
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView() {
        tvTitle.setText("收藏的帖子");
        tvRight.setText("编辑");
        setRecyclerView();
        getData(1);
    }

    private void setRecyclerView() {
        list = new ArrayList<>();
        // Both listeners are handed the handler, and its message codes choose between a reload and
        // the next page.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshListener(handler));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addOnScrollListener(new RecycleOnScrollListener(handler, swipeRefresh, ivToTop));
        // These are installed here, removed by setEdit while editing, and put back when edit mode
        // is left.
        recyclerView.setSwipeMenuCreator(swipeMenuCreator);
        recyclerView.setSwipeMenuItemClickListener(swipeMenuItemClick);
    }

    SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            // Every row gets one red delete button on the right, whatever its viewType. The width
            // 140 and text size 17 are passed straight to the library.
            SwipeMenuItem deleteItem = new SwipeMenuItem(context)
                    .setBackgroundDrawable(R.color.delete_red)
                    .setTextColor(Color.WHITE)
                    .setTextSize(17)
                    .setText("删除")
                    .setWidth(140)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            swipeRightMenu.addMenuItem(deleteItem);
        }
    };

    OnSwipeMenuItemClickListener swipeMenuItemClick = new OnSwipeMenuItemClickListener() {
        @Override
        public void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction) {
            // The delete asks for confirmation first; the negative button does nothing and leaves
            // the row in place.
            DialogUtils.getInstance(context).showErrorDialog("是否删除收藏贴？",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // adapterPosition indexes list directly, so the list order must match
                            // the adapter's rows.
                            CollectUtils.collectionCancel(context, "comment", list.get(adapterPosition).getFor_id(), handler);
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
        }
    };

    // 设置编辑状态
    private void setEdit() {
        // Flips the mode and builds a new adapter over the same list so the rows redraw in that
        // mode. While editing, the swipe handlers are removed and the right text reads 确定. Leaving
        // edit mode puts both handlers back.
        isEdit = !isEdit;
        adapter = new CollectPostRecycleAdapter(context, list, isEdit, handler);
        recyclerView.setAdapter(adapter);
        if (isEdit) {
            tvRight.setText("确定");
            recyclerView.setSwipeMenuCreator(null);
            recyclerView.setSwipeMenuItemClickListener(null);
        } else {
            tvRight.setText("编辑");
            recyclerView.setSwipeMenuCreator(swipeMenuCreator);
            recyclerView.setSwipeMenuItemClickListener(swipeMenuItemClick);
        }
    }

    // 获取网络数据
    private void getData(final int type) {
        // type 1 means a full reload and type 2 means append the next page. The page field must
        // already hold the page to request.
        String token = UserDao.getInstance(context).getToken();
        ApiClient.getInstance()
                .getCollectPostListData(token, page, new OkHttpClientManager.ResultCallback<DataJsonResult<List<CollectPostDataBean>>>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // The spinner is stopped on both failure and success. A failed next page is
                        // asked for again by the next scroll.
                        swipeRefresh.setRefreshing(false);
                        ToastUtils.showToast(context, R.string.tips_error_connection);
                        // Rolls the counter back, for example from 3 to 2, so it again names the
                        // last page that loaded.
                        if (type == 2) page--;
                    }

                    @Override
                    public void onResponse(DataJsonResult<List<CollectPostDataBean>> response) {
                        swipeRefresh.setRefreshing(false);
                        if ("true".equals(response.getSuccess())) {
                            // A reload installs a new adapter rather than notifying the old one,
                            // which also covers the case where no adapter exists yet.
                            if (type == 1) {
                                list.clear();
                                list.addAll(response.getData());
                                adapter = new CollectPostRecycleAdapter(context, list, isEdit, handler);
                                recyclerView.setAdapter(adapter);
                            } else if (type == 2) {
                                if(response.getData().size() != 0){
                                    // The old count is read before adding. For example, 10 rows
                                    // plus 5 new ones give an insert of 5 items at position 10. An
                                    // empty page changes nothing and page is not rolled back, so
                                    // the next code 2 requests the page after it.
                                    int count = adapter.getItemCount();
                                    list.addAll(response.getData());
                                    adapter.notifyItemRangeInserted(count, response.getData().size());
                                }
                            }
                            // The empty view follows the list size after both kinds of load.
                            if(list.size() == 0){
                                llNoData.setVisibility(View.VISIBLE);
                            }else{
                                llNoData.setVisibility(View.GONE);
                            }
                        } else {
                            ToastUtils.showToast(context, response.getMsg());
                            // When the server refuses a next page, the counter is rolled back the
                            // same way as after a network error.
                            if (type == 2) page--;
                        }
                    }
                });
    }

    @OnClick({R.id.iv_back, R.id.tv_right, R.id.iv_to_top})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                setEdit();
                break;
            case R.id.iv_to_top:
                recyclerView.scrollToPosition(0);
                // The to-top icon is hidden right after the jump; this class never makes it
                // visible, and only the scroll listener is handed it.
                ivToTop.setVisibility(View.GONE);
                break;
        }
    }
}
