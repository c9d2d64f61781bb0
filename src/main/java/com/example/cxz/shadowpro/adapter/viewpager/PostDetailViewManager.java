/*
 * Loads a post's header and its paged comments into a RecyclerView, with pull-to-refresh and
 * load-more when the list is scrolled to the bottom. postRequest sends the page request through
 * ApiClient, either for the host's replies or for all replies. The response callback stores the
 * header in head, points dataList at the fetched comments and posts MSG_REFRESH or MSG_LOAD_MORE
 * to mHandler. The handler then updates the adapter and advances pageNum. The fields pageNum,
 * loadEnd, refreshing and appending are shared by the scroll listener, onRefresh, the handler and
 * loadFailed, and they decide when another request may go out. getCollect follows the same path
 * for a saved post and takes postId and the starting page from its response.
 */
package com.example.cxz.shadowpro.adapter.viewpager;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.Log;
import android.view.View;

import com.example.cxz.shadowpro.R;
import com.example.cxz.shadowpro.adapter.recycle.PostDetailRecycleAdapter;
import com.example.cxz.shadowpro.adapter.recycle.WrapContentLinearLayoutManager;
import com.example.cxz.shadowpro.bean.PostDetailBean;
import com.example.cxz.shadowpro.consts.Constants;
import com.example.cxz.shadowpro.dao.UserDao;
import com.example.cxz.shadowpro.http.ApiClient;
import com.example.cxz.shadowpro.http.OkHttpClientManager;
import com.example.cxz.shadowpro.http.result.DataJsonResult;
import com.example.cxz.shadowpro.utils.DialogUtils;
import com.example.cxz.shadowpro.utils.StringUtils;
import com.example.cxz.shadowpro.utils.ToastUtils;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子详情下的评论列表
 */
public class PostDetailViewManager implements SwipeRefreshLayout.OnRefreshListener{

    private static final String TAG = "PostDetailViewManager";

    /**
     * Handler message, also passed as postRequest's msg: the fetched page replaces the comments
     * shown.
     */
    public static final int MSG_REFRESH = 1;

    /**
     * Handler message: the fetched page is appended after the rows already shown.
     */
    public static final int MSG_LOAD_MORE = 2;

    /**
     * For this page, postRequest shows the pull spinner and skips the loadEnd check.
     */
    public static final int START_PAGE= 1;

    private Context context;
    private int postId;

    //数据列表
    private List<PostDetailBean.CommentInfoBean> dataList = new ArrayList<>();

    protected RecyclerView recyclerView;

    protected PostDetailBean.PostsInfoBean head;

    protected PostDetailRecycleAdapter recycleAdapter;

    protected LinearLayoutManager layoutManagers;

    /**
     * Next page to request. The handler increments it after each page it applies, which is why
     * getNowPage returns pageNum - 1.
     */
    protected int pageNum;

    /**
     * Set once an empty page arrives. It blocks postRequest for every page but START_PAGE, and it
     * stops the scroll trigger.
     */
    protected boolean loadEnd;

    /**
     * True from a pull until its result or failure, so repeated pulls send only one request.
     */
    private boolean refreshing = false;

    /**
     * True while a load-more request is pending. Both the scroll listener and the auto-load after
     * a refresh check it.
     */
    private boolean appending = false;

    private boolean isCollect = false;

    /**
     * Read once in the constructor and sent with every request.
     */
    String token;

    /**
     * Picks getHostPost over getPostById in postRequest.
     */
    private boolean onlyHost;

    private SwipeRefreshLayout swipeRefreshLayout;

    private int collectId;


    //刷新与加载更多处理
    private Handler mHandler = new Handler(){
        // Adapter changes are made here instead of in the network callbacks. Both cases read
        // dataList, which the callback has just pointed at the fetched page.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                //刷新成功
                case MSG_REFRESH:
                    // The header is stored before the row counts, because row 0 is the head view.
                    recycleAdapter.setHead(head);
                    // Counted before the new page replaces the rows, plus one for the head. With
                    // 10 comments shown and 8 arriving, rows 9 and 10 are reported removed and
                    // rows 0 to 8 changed.
                    int preCount = recycleAdapter.getData().size() + 1; // + head view
                    // 更新数据
                    recycleAdapter.getData().clear();
                    recycleAdapter.getData().addAll(dataList);
                    int appendSize = dataList.size();
                    // If the list shrinks, the rows past the new end are reported removed.
                    // Otherwise the old rows are reported changed and the extra ones inserted. For
                    // example, 3 comments plus the head gives preCount 4; with 5 arriving, 2 rows
                    // are inserted at position 4.
                    if (preCount > appendSize + 1) {
                        recycleAdapter.notifyItemRangeRemoved(appendSize + 1, (preCount - appendSize - 1));
                        recycleAdapter.notifyItemRangeChanged(0, appendSize + 1);
                    } else {
                        recycleAdapter.notifyItemRangeChanged(0, preCount);
                        recycleAdapter.notifyItemRangeInserted(preCount, appendSize + 1 - preCount);
                    }
                    // The next load-more asks for the page after the one just shown. A refresh of
                    // page 1 leaves pageNum at 2.
                    pageNum++;
                    // 刷新后判断是否自动加载更多
                    if (isSlideToBottom(recyclerView)) {
                        // If the content still fits on screen, no scroll will ever fire the
                        // load-more, so the next page is asked for now. postRequest returns false
                        // when loadEnd blocks it, and that leaves appending false.
                        appending = postRequest(pageNum, MSG_LOAD_MORE);
                    }
                    // A page with no comments marks the end, so scrolling will not ask for more.
                    loadEnd = appendSize == 0;
                    showNoData(loadEnd);
                    swipeRefreshLayout.setRefreshing(false);
                    // Cleared here and when a request fails. onRefresh ignores new pulls until a
                    // refresh result arrives.
                    refreshing = false;
                    break;
                case MSG_LOAD_MORE:
                    // 加载更多数据
                    swipeRefreshLayout.setRefreshing(false);
                    recycleAdapter.showLoadMore(false);
                    recycleAdapter.showLoadEnd(false);
                    // Reuses the local declared in the MSG_REFRESH case; it is in scope across the
                    // whole switch block.
                    appendSize = dataList.size();
                    Log.d(TAG,"append"+appendSize);
                    // An empty page means every page has been read. The footer switches to the end
                    // marker and later load-more calls are refused.
                    if (appendSize == 0) {
                        // 数据加载完毕
                        Log.d(TAG, "loadend->"+loadEnd);
                        loadEnd = true;
                        recycleAdapter.showLoadEnd(true);
                    } else {
                        // 还未加载完
                        int count = recycleAdapter.getItemCount();
                        recycleAdapter.getData().addAll(dataList);
                        recycleAdapter.notifyItemRangeInserted(count, dataList.size());
                        pageNum++;
                    }
                    // Cleared on every load-more result, so the scroll listener may ask again.
                    appending = false;
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Wires the list, scroll paging and pull-to-refresh, but sends no request. requestData,
     * refresh, setPage or setCollectId starts the loading.
     */
    public PostDetailViewManager(Context context, int postId, SwipeRefreshLayout
            swipeRefreshLayout, RecyclerView recyclerView) {
        this.context = context;
        this.postId = postId;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        token = UserDao.getInstance(context).getToken();
        // 避免刷新时被删除的使用旧数据刷新
        ((SimpleItemAnimator) recyclerView.getItemAnimator())
                .setSupportsChangeAnimations(false);
        swipeRefreshLayout.setOnRefreshListener(this);
        recycleAdapter = new PostDetailRecycleAdapter(context);
        // Vertical and not reversed, so findLastVisibleItemPosition in the scroll listener counts
        // from the top.
        layoutManagers= new WrapContentLinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManagers);
        recyclerView.setAdapter(recycleAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Set in onScrolled and read when scrolling stops.
            private int lastVisibleItem = -1;

            @Override
            public synchronized void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A next page is asked for only when scrolling stops with the last item visible,
                // the end is not reached and no load-more is pending. appending is set first, so a
                // second idle event cannot send a duplicate request.
                if (!loadEnd &&
                        newState == RecyclerView.SCROLL_STATE_IDLE &&
                        lastVisibleItem + 1 == recycleAdapter.getItemCount()&&!appending) {
                    appending = true;
                    // 加载下一页的数据
                    postRequest(pageNum, MSG_LOAD_MORE);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                lastVisibleItem = layoutManagers.findLastVisibleItemPosition();
                // 第一个子项顶部不小于0时才响应下拉刷新
                int topOffset = recyclerView == null || recyclerView.getChildCount() == 0 ? 0 :
                        recyclerView.getChildAt(0).getTop();
                // Pull-to-refresh is switched off while the first child sits above the top edge,
                // so a downward drag scrolls the list instead of refreshing.
                swipeRefreshLayout.setEnabled(topOffset >= 0);
            }
        });
        // Tracks the adapter's own change events and marks the empty state whenever no comments
        // remain after a change.
        recycleAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                Log.d(TAG, "onChanged: "+loadEnd + ", "+recycleAdapter.getData().size());
                if(recycleAdapter.getData().size()==0){
                    showNoData(true);
                }
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                Log.d(TAG, "onItemRangeInserted: "+positionStart + ", "+itemCount);
                if(recycleAdapter.getData().size() > 0){
                    showNoData(false);
                }
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                super.onItemRangeRemoved(positionStart, itemCount);
                Log.d(TAG, "onItemRangeRemoved: "+positionStart + ", "+itemCount);
                if(recycleAdapter.getData().size() == 0){
                    showNoData(true);
                }
            }
        });
        pageNum = START_PAGE;
        recyclerView.setVisibility(View.VISIBLE);
    }


    /**
     * 判断是否滑动到底部
     * @param recyclerView
     * @return
     */
    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        // True when the visible extent plus the scroll offset reaches the full range. This also
        // holds when the content is shorter than the view. A null view gives false.
        return recyclerView != null &&
                (recyclerView.computeVerticalScrollExtent()
                        + recyclerView.computeVerticalScrollOffset()) >=
                        recyclerView.computeVerticalScrollRange();
    }

    /**
     * Only logs when show is true; false does nothing.
     */
    private void showNoData(boolean show) {
        if(show){
            Log.d(TAG, "暂无回帖");
        }
    }

    /**
     * Restarts at page 1. Unlike onRefresh, it leaves loadEnd and refreshing as they are.
     */
    public void refresh(){
        pageNum = START_PAGE;
        postRequest(pageNum, MSG_REFRESH);
    }

    /**
     * The given page replaces the list, and the handler then moves pageNum past it. Any page other
     * than START_PAGE goes through the loadEnd check and shows the load-more footer instead of the
     * spinner.
     */
    public void refresh(int pageNum){
        this.pageNum = pageNum;
        postRequest(pageNum, MSG_REFRESH);
    }

    /**
     * 下拉刷新
     */
    @Override
    public synchronized void onRefresh() {
        // loadEnd is cleared so paging works again after the end was reached, since a refresh may
        // bring new comments.
        if (!refreshing) {
            refreshing = true;
            // 重新开启滑动加载
            loadEnd = false;
            pageNum = START_PAGE;
            postRequest(pageNum, MSG_REFRESH);
        }
    }

    //请求加载第一页数据
    public void requestData(){
        // Leaves pageNum alone. The handler increments whatever value it holds, which is
        // START_PAGE right after construction.
        postRequest(START_PAGE, MSG_REFRESH);
    }

    /**
     * Clears the shown comments and resets the page, but sends no request and keeps loadEnd. The
     * caller has to load again for the filter to show.
     */
    public void setOnlyHost(boolean onlyHost){
        this.onlyHost = onlyHost;
        this.pageNum = START_PAGE;
        this.recycleAdapter.getData().clear();
        this.recycleAdapter.notifyDataSetChanged();
    }

    /**
     * Stores the id and loads the saved post right away.
     */
    public void setCollectId(int collectId){
        this.collectId = collectId;
        getCollect(collectId);
    }

    /**
     * The chosen page goes through the load-more path, so it is appended to the cleared list.
     * Paging restarts from it, even after the last page had been reached.
     */
    public void setPage(int page){
        // Set before the request so that the handler advances from the chosen page.
        this.pageNum = page;
        this.loadEnd = false;
        this.recycleAdapter.getData().clear();
        this.recycleAdapter.notifyDataSetChanged();
        postRequest(page, MSG_LOAD_MORE);
    }

    public int getWholePage(){
        // head is set only by a successful response, so this needs one to have arrived.
        return head.getPage_count();
    }

    public int getNowPage(){
        // pageNum points at the next page to fetch. After page 3 is applied it is 4, and this
        // returns 3.
        return pageNum-1;
    }
    /**
     * Loads a saved post by its collect id. The response supplies the post id and the current
     * page, so later paging continues from there. On failure this only shows a message and leaves
     * the paging flags as they were.
     */
    public void getCollect(int collectId){
        ApiClient.getInstance().getCollectPostDetail(token, collectId, new OkHttpClientManager.ResultCallback<DataJsonResult<PostDetailBean>>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showToast(context, R.string.tips_error_connection);
            }

            @Override
            public void onResponse(DataJsonResult<PostDetailBean> response) {
                // The success flag is compared as text; any value other than "true" goes to the
                // error branches.
                if("true".equals(response.getSuccess())){
                    Log.d(TAG, "success");
                    PostDetailBean bean = response.getData();
                    //将获得的帖子详细数据给adapter
                    recycleAdapter.setAllData(bean);
                    PostDetailBean.PostsInfoBean headBean = bean.getPosts_info();
                    head = headBean;
                    // MSG_REFRESH increments this, so the next load-more asks for the page after
                    // the saved one.
                    pageNum = headBean.getCurrent_page();
                    // Later postRequest calls use the post id from this response.
                    postId = headBean.getPosts_id();
                    Log.d(TAG, "collect pageNum->"+pageNum);
                    if(bean.getComment_info() == null){
                        dataList.clear();
                        mHandler.sendEmptyMessage(MSG_REFRESH);
                    }else {
                        dataList = bean.getComment_info();
                        mHandler.sendEmptyMessage(MSG_REFRESH);
                    }
                    if (StringUtils.isNotBlank(response.getMsg())) {
                        ToastUtils.showToast(context, response.getMsg());
                    }
                }else if(response.getCode() == Constants.POST_NOT_EXIST){
                    // Confirming the dialog finishes the screen, so context must be an Activity
                    // here.
                    DialogUtils.getInstance(context).showErrorDialog(response.getMsg(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ((Activity)context).finish();
                        }
                    }, null);
                }else {
                    ToastUtils.showToast(context, response.getMsg());
                }
            }
        });
    }

    //往服务器发送加载数据请求并在mhandler接收信息展示
    public boolean postRequest(int page, final int msg){
        Log.d(TAG,"page="+page);
        Log.d(TAG,"pageNum="+pageNum);
        // Page 1 shows the pull spinner and is always allowed. Later pages show the list footer
        // and stop here once the end is reached.
        if(page == START_PAGE) {
            swipeRefreshLayout.setRefreshing(true);
        }else {
            if (loadEnd) {
                return false;
            }
            recycleAdapter.showLoadMore(true);
        }

        // The host-only and all-replies branches handle their results the same way; only the
        // ApiClient call differs.
        if(onlyHost){
            ApiClient.getInstance().getHostPost(token, postId, page, new OkHttpClientManager.ResultCallback<DataJsonResult<PostDetailBean>>() {
                @Override
                public void onError(Request request, Exception e) {
                    ToastUtils.showToast(context, R.string.tips_error_connection);
                    loadFailed();
                }

                @Override
                public void onResponse(DataJsonResult<PostDetailBean> response) {
                    if("true".equals(response.getSuccess())){
                        Log.d(TAG, "success");
                        PostDetailBean bean = response.getData();
                        //将获得的帖子详细数据给adapter
                        recycleAdapter.setAllData(bean);
                        PostDetailBean.PostsInfoBean headBean = bean.getPosts_info();
                        head = headBean;
                        // A missing comment list is treated as an empty page. With MSG_LOAD_MORE
                        // that marks the end.
                        if(bean.getComment_info() == null){
                            dataList.clear();
                            mHandler.sendEmptyMessage(msg);
                        }else {
                            // dataList now refers to the response's own list, and the handler adds
                            // its rows to the adapter's data.
                            dataList = bean.getComment_info();
                            mHandler.sendEmptyMessage(msg);
                        }
                    }else {
                        ToastUtils.showToast(context, response.getMsg());
                        loadFailed();
                    }
                }
            });
        }else {
            ApiClient.getInstance().getPostById(token, postId, page, new OkHttpClientManager.ResultCallback<DataJsonResult<PostDetailBean>>() {
                @Override
                public void onError(Request request, Exception e) {
                    ToastUtils.showToast(context, R.string.tips_error_connection);
                    loadFailed();
                }

                @Override
                public void onResponse(DataJsonResult<PostDetailBean> response) {
                    if("true".equals(response.getSuccess())){
                        Log.d(TAG, "success");
                        final PostDetailBean bean = response.getData();
                        //将获得的帖子详细数据给adapter
                        recycleAdapter.setAllData(bean);
                        PostDetailBean.PostsInfoBean headBean = bean.getPosts_info();
                        head = headBean;
                        // Same handling as the host-only branch: a missing list is an empty page,
                        // otherwise dataList takes the response's list.
                        if(bean.getComment_info() == null){
                            dataList.clear();
                            mHandler.sendEmptyMessage(msg);
                        }else {
                            dataList = bean.getComment_info();
                            mHandler.sendEmptyMessage(msg);
                        }
                    }else {
                        // A response marked unsuccessful resets the flags through loadFailed, the
                        // same as a connection error.
                        ToastUtils.showToast(context, response.getMsg());
                        loadFailed();
                    }
                }
            });
        }
        return true;
    }

    /**
     * A page that failed stops the spinner and the load-more footer, and lets refresh and
     * load-more ask again.
     */
    private void loadFailed() {
        swipeRefreshLayout.setRefreshing(false);
        recycleAdapter.showLoadMore(false);
        refreshing = false;
        appending = false;
    }

    public void setBackgroundColor(int color){
        this.swipeRefreshLayout.setBackgroundColor(color);
    }
}
