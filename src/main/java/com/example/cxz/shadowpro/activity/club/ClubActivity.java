/*
 * Shows one club's page: its header info, up to three top posts and a paged list of posts, and it
 * lets the user follow the club, change its logo or open the admin and post-creation screens.
 * onStart calls refresh, which empties the list, resets paging and sends two requests: one for the
 * club info and one for page 1 of posts. Each page of posts arrives in postRequest's callback, is
 * stored in the shared dataList and announced with MSG_LOAD_MORE. The handler then appends the
 * page to the adapter and advances pageNum. Scrolling to the last item while idle asks for the
 * next page. The appending and loadEnd flags stop overlapping or further requests.
 */
package com.example.cxz.shadowpro.activity.club;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.example.cxz.shadowpro.R;
import com.example.cxz.shadowpro.adapter.recycle.ClubPostRecycleAdapter;
import com.example.cxz.shadowpro.adapter.recycle.WrapContentLinearLayoutManager;
import com.example.cxz.shadowpro.bean.ClubInfo;
import com.example.cxz.shadowpro.bean.PostListBean;
import com.example.cxz.shadowpro.consts.Constants;
import com.example.cxz.shadowpro.dao.UserDao;
import com.example.cxz.shadowpro.http.ApiClient;
import com.example.cxz.shadowpro.http.OkHttpClientManager;
import com.example.cxz.shadowpro.http.result.DataJsonResult;
import com.example.cxz.shadowpro.utils.CollectUtils;
import com.example.cxz.shadowpro.utils.DialogUtils;
import com.example.cxz.shadowpro.utils.ImageFactory;
import com.example.cxz.shadowpro.utils.ImageViewUtils;
import com.example.cxz.shadowpro.utils.IntentUtils;
import com.example.cxz.shadowpro.utils.LoginUtils;
import com.example.cxz.shadowpro.utils.ToastUtils;
import com.example.cxz.shadowpro.utils.Util;
import com.squareup.okhttp.Request;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ClubActivity extends AppCompatActivity {
    /**
     * Intent extra key for the club id. onCreate reads it, and the same key passes the id on to
     * AdminActivity and PostCreateActivity.
     */
    public static final String ClubId = "clubId";
    public static final int MSG_LOAD_MORE = 2;
    private static final String TAG = "ClubActivity";  //类名
    public static int REFRESH = 1;  //刷新
    ClubPostRecycleAdapter adapter;
    /**
     * 0 when the starting intent carries no club id.
     */
    int clubId;
    /**
     * Set from the club info response and by handler messages 1001 and 1002. It decides whether
     * follow cancels or adds the collection.
     */
    private boolean followed;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    protected LinearLayoutManager layoutManagers;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.main_content)
    CoordinatorLayout mainContent;
    /**
     * Next page to request. refresh sets it to 1, and it is incremented only when a non-empty page
     * is appended. For example, page 1 returning 10 posts makes it 2, so the next bottom scroll
     * requests page 2.
     */
    protected int pageNum;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rl_post1)
    RelativeLayout rlPost1;
    @BindView(R.id.rl_post2)
    RelativeLayout rlPost2;
    @BindView(R.id.rl_post3)
    RelativeLayout rlPost3;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    String token;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.tv_list)
    TextView tvList;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_title1)
    TextView tvTitle1;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.tv_title3)
    TextView tvTitle3;
    @BindView(R.id.tv_top1)
    TextView tvTop1;
    @BindView(R.id.tv_top2)
    TextView tvTop2;
    @BindView(R.id.tv_top3)
    TextView tvTop3;
    /**
     * Carries the latest page from the network callback to the handler. It is either cleared for
     * an empty page or replaced by the response's list.
     */
    private List<PostListBean> dataList = new ArrayList<PostListBean>();
    String followString = "＋关注";
    String unfollowString = "取消关注";
    /**
     * True from the scroll trigger until the handler or a failure callback resets it. While it is
     * set, further bottom scrolls send nothing.
     */
    private boolean appending = false;       //标记位
    /**
     * Becomes true when a page after the first comes back empty. It blocks both the scroll trigger
     * and postRequest until refresh resets it.
     */
    protected boolean loadEnd = false;

    /**
     * Set from the club info. It controls whether the admin entry is visible and whether tapping
     * the cover starts a picture pick.
     */
    boolean isCreater = false;
    /**
     * Created as a field of the activity, so messages are handled on the main thread.
     * MSG_LOAD_MORE means a page has been stored in dataList. follow() hands this handler over;
     * 1001 marks the club followed and 1002 unfollowed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_LOAD_MORE) {                    //加载状态
                // Both footers are hidden first, then re-shown below only in the end-of-list case.
                adapter.showLoadMore(false);
                adapter.showLoadEnd(false);
                int appendSize = dataList.size();
                Log.d(TAG, "append" + appendSize);
                // An empty first page means the club has no posts at all. An empty later page
                // means the list has ended.
                if (appendSize == 0) {
                    if (pageNum == 1)                  //pageNum == 1
                    {
                        showNoData(true);
                    } else {
                        showNoData(false);         //没有数据
                        loadEnd = true;
                        adapter.showLoadEnd(true);    //没有Load More
                    }
                } else {
                    showNoData(false);
                    // The count is read before addAll so that the inserted range starts at the old
                    // end. For example, 10 items plus 10 new ones gives
                    // notifyItemRangeInserted(10, 10).
                    int count = adapter.getItemCount();
                    adapter.getData().addAll(dataList);
                    adapter.notifyItemRangeInserted(count, dataList.size());
                    pageNum++;
                }
                // Reset on every MSG_LOAD_MORE, empty or not, so the next bottom scroll can
                // request again.
                appending = false;
            } else if (msg.what == 1001) {
                tvFollow.setText(unfollowString);
                followed = true;
            } else if (msg.what == 1002) {
                tvFollow.setText(followString);
                followed = false;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_club);
        // Binding must come before initRecycleView, which uses the bound recyclerView.
        ButterKnife.bind(this);
        token = UserDao.getInstance(this).getToken();
        clubId = getIntent().getIntExtra(ClubId, 0);

        // The adapter must exist before initRecycleView, because the scroll listener and data
        // observer both read it.
        adapter = new ClubPostRecycleAdapter(this);
        initRecycleView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the activity becomes visible, so returning from another screen reloads
        // page 1 and the club info.
        refresh();
    }

    private void initRecycleView() {
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        layoutManagers = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManagers);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {       //上拉加载
            // -1 until the first onScrolled, so the idle check cannot match on an adapter with
            // items before any scroll.
            private int lastVisibleItem = -1;

            @Override
            public synchronized void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (!loadEnd)
                {
                    // Triggers on idle with the last adapter position visible. For example, with
                    // 11 items and lastVisibleItem at 10, 10 + 1 == 11 matches.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                            lastVisibleItem + 1 == adapter.getItemCount()) {
                        if (!appending) {
                            appending = true;
                            postRequest(pageNum, MSG_LOAD_MORE);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = layoutManagers.findLastVisibleItemPosition();
            }
        });
        // Only onChanged acts. The range callbacks only log, and this class itself sends range
        // notifications.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                Log.d(TAG, "onChanged: " + loadEnd + ", " + adapter.getData().size());
                // Together with the check below, the no-data view ends up shown exactly when the
                // adapter's data list is empty, whatever loadEnd is.
                showNoData(loadEnd && adapter.getData().size() == 0);
                if (adapter.getData().size() == 0) {
                    showNoData(true);
                }
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                Log.d(TAG, "onItemRangeInserted: " + positionStart + ", " + itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                super.onItemRangeRemoved(positionStart, itemCount);
                Log.d(TAG, "onItemRangeRemoved: " + positionStart + ", " + itemCount);
            }
        });
    }

    private void refresh() {
        // Index-aligned: slot i shows the title of top post i and opens that post when tapped.
        final RelativeLayout[] rls = new RelativeLayout[]{rlPost1, rlPost2, rlPost3};
        final TextView[] tvs = new TextView[]{tvTitle1, tvTitle2, tvTitle3};

        // Must be reset before postRequest, which returns at once while loadEnd is true.
        loadEnd = false;          //初始化
        int count = adapter.getData().size();
        adapter.getData().clear();
        // The size is captured before clear so that the removal notice covers every old item.
        adapter.notifyItemRangeRemoved(0, count);
        pageNum = 1;

        // The first page goes through the same handler path as a next page. Because pageNum is 1,
        // an empty result shows the no-data view.
        postRequest(pageNum, MSG_LOAD_MORE);
        ApiClient.getInstance().getClubInfo(token, clubId, new OkHttpClientManager.ResultCallback<DataJsonResult<ClubInfo>>() {
            @Override
            public void onError(Request request, Exception e) {
                Log.d(TAG, "error");
            }

            @Override
            public void onResponse(DataJsonResult<ClubInfo> response) {
                // Success is a string field compared with "true". Any other value, including null,
                // takes the toast branch.
                if ("true".equals(response.getSuccess())) {
                    ClubInfo.ClubInfoBean info = response.getData().getClub_info();
                    ImageViewUtils.displayImage(ClubActivity.this, info.getLogo_pic(), ivCover);
                    ImageViewUtils.displayBlurImage(ClubActivity.this, info.getLogo_pic(), ivBg);
                    tvName.setText(info.getClub_name());
                    tvNumber.setText("粉丝数：" + info.getFans_num());
                    // Only the value 1 counts as followed or creator. Any other value means no.
                    followed = info.getIs_collect() == 1;            //是否关注了俱乐部
                    isCreater = info.getIs_creater() == 1;           //是否创建者
                    tvList.setVisibility(isCreater ? View.VISIBLE : View.GONE);

                    tvFollow.setText(followed ? unfollowString : followString);
                    final List<ClubInfo.TopPostsBean> topList = response.getData().getTop_posts();
                    // Without top posts, all three slots are hidden.
                    if (topList == null || topList.size() == 0) {
                        for (int i = 0; i < 3; i++) {
                            rls[i].setVisibility(View.GONE);
                        }
                    } else {
                        for (int i = 0; i < topList.size(); i++) {
                            rls[i].setVisibility(View.VISIBLE);
                            tvs[i].setText(topList.get(i).getTitle());
                            // The loop index is copied into a final local so that each listener
                            // opens its own post.
                            final int finalI = i;
                            rls[i].setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    IntentUtils.toPostActivity(ClubActivity.this, topList.get(finalI).getPosts_id(),0);
                                }
                            });
                        }
                        // Hides the slots past the list's end. For example, 2 top posts leave slot
                        // index 2 hidden.
                        for(int j = topList.size();j<3;j++){
                            rls[j].setVisibility(View.GONE);
                        }
                    }
                } else {
                    ToastUtils.showToast(ClubActivity.this, response.getMsg());
                }
            }
        });
    }

    private void showNoData(boolean b) {                                      //显示没有数据
        if (b) {
            llNoData.setVisibility(View.VISIBLE);
        } else {
            llNoData.setVisibility(View.GONE);
        }
    }

    /**
     * Returns false without sending a request once loadEnd is set. Otherwise it returns true right
     * away, and a successful result reaches the handler as message msg.
     */
    public boolean postRequest(int page, final int msg) {
        if (loadEnd) {                                           //走到loadEnd代表没有数据了
            return false;
        }
        // The load-more footer stays until the handler or a failure callback hides it.
        adapter.showLoadMore(true);
        ApiClient.getInstance().getPostList(token, clubId, page, new OkHttpClientManager.ResultCallback<DataJsonResult<List<PostListBean>>>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showToast(ClubActivity.this, R.string.tips_error_connection);
                // The footer goes and the next scroll to the bottom asks for the page again.
                adapter.showLoadMore(false);
                appending = false;
            }

            @Override
            public void onResponse(DataJsonResult<List<PostListBean>> response) {
                if ("true".equals(response.getSuccess())) {
                    final List<PostListBean> beanList = response.getData();
                    // A null or empty page clears dataList so that the handler reads size 0 and
                    // takes the empty branch.
                    if (beanList == null || beanList.size() == 0) {    //数据条数==0，则加入空集
                        dataList.clear();
                        handler.sendEmptyMessage(msg);
                    } else {
                        // dataList now refers to the response's own list, which the handler copies
                        // into the adapter.
                        dataList = beanList;
                        handler.sendEmptyMessage(msg);
                    }

                } else {
                    // A response that is not successful takes the same recovery as a network
                    // error: the footer is hidden and appending released.
                    ToastUtils.showToast(ClubActivity.this, response.getMsg());
                    adapter.showLoadMore(false);
                    appending = false;
                }
            }
        });

        return true;
    }

    /**
     * The annotation lists the same five ids the view binder attaches debounced listeners to. Each
     * one is handled by the switch below.
     */
    @OnClick({R.id.iv_back, R.id.iv_cover, R.id.tv_follow, R.id.tv_list,R.id.iv_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_cover:
                if(isCreater) {
                    // Only the club creator can start a picture pick. For anyone else the tap does
                    // nothing.
                    Util.selectOnePic(this, 1, 1);
                }
                break;
            case R.id.tv_follow:
                follow();
                break;
            case R.id.tv_list:
                Intent intent = new Intent(this,AdminActivity.class);
                intent.putExtra(ClubId,clubId);
                startActivity(intent);
                break;
            case R.id.iv_add:
                // The post-creation screen opens only when LoginUtils reports a login.
                if(LoginUtils.isLogin(this)){
                    Intent intentCreate = new Intent(this,PostCreateActivity.class);
                    intentCreate.putExtra(ClubId,clubId);
                    startActivity(intentCreate);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 1002 that carries data is handled. Its first
        // selected image goes on to dealwithImage.
        if (requestCode == 1002 && resultCode == RESULT_OK && data != null) {
            // Get the first selected image path
            String picPath = data.getStringArrayListExtra("select_result").get(0);
            dealwithImage(picPath);
        }
    }

    /**
     * Compresses the picked image into a temp file, uploads it, then sets the uploaded path as the
     * club logo and shows it in the cover and the blurred background. The progress dialog shown
     * first is cancelled on every exit: both error callbacks, both unsuccessful responses, final
     * success, and an IOException from compression.
     */
    private void dealwithImage(String picPath) {
        DialogUtils.getInstance(this).showProgressBar();        //先显示出一个dialog
        // Naming the file by the current millisecond keeps one pick from overwriting an earlier
        // one's file.
        String outPath = Constants.tempPicDirectoryString + System.currentTimeMillis() + ".jpg";
        try {
            new ImageFactory().compressAndGenImage(picPath, outPath, 200, false);
            File file = new File(outPath);
            ApiClient.getInstance().uploadAPic(token, file, new OkHttpClientManager.ResultCallback<DataJsonResult<JSONObject>>() {     //上传图片
                @Override
                public void onError(Request request, Exception e) {
                    DialogUtils.getInstance(ClubActivity.this).cancelProgressBar();
                    ToastUtils.showToast(ClubActivity.this, "上传图片失败");
                }

                @Override
                public void onResponse(DataJsonResult<JSONObject> response) {
                    if ("true".equals(response.getSuccess())) {
                        // The upload's "original" path is both sent to changeClubLogo and
                        // displayed after the change succeeds, so the view matches what the server
                        // stored.
                        final String path = response.getData().getString("original");
                        ApiClient.getInstance().changeClubLogo(token, clubId, path, new OkHttpClientManager.ResultCallback<DataJsonResult<String>>() {
                            @Override
                            public void onError(Request request, Exception e) {
                                DialogUtils.getInstance(ClubActivity.this).cancelProgressBar();
                            }

                            @Override
                            public void onResponse(DataJsonResult<String> response) {
                                if ("true".equals(response.getSuccess())) {
                                    ImageViewUtils.displayImage(ClubActivity.this, path, ivCover);
                                    ImageViewUtils.displayBlurImage(ClubActivity.this, path, ivBg);
                                    DialogUtils.getInstance(ClubActivity.this).cancelProgressBar();
                                } else {
                                    ToastUtils.showToast(ClubActivity.this, response.getMsg());
                                    DialogUtils.getInstance(ClubActivity.this).cancelProgressBar();
                                }
                            }
                        });
                    } else {
                        ToastUtils.showToast(ClubActivity.this, response.getMsg());
                        DialogUtils.getInstance(ClubActivity.this).cancelProgressBar();
                    }
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            DialogUtils.getInstance(this).cancelProgressBar();
        }

    }

    /**
     * The handler is passed along, so tvFollow and followed change only when message 1001 or 1002
     * arrives, not at the moment of the tap.
     */
    private void follow() {
        if (followed) {
            CollectUtils.collectionCancel(this, "club", clubId, handler);
        } else {
            CollectUtils.collection(this, "club", clubId, handler);
        }
    }

}
