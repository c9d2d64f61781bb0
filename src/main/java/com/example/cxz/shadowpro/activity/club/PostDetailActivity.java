/*
 * Shows one post's floors through PostDetailViewManager, which owns loading and paging of the
 * swipe-refresh list, and adds toolbar actions around it. onCreate reads the post id and an
 * optional collect id from the intent. A non-zero collect id is handed to the manager in place of
 * a plain first request. The only-host toggle, the page jump and the new-floor submit each change
 * the manager's state and then ask it to refresh or jump, so onCreate must create the manager
 * before any click arrives. Posting needs a logged-in user and the stored token.
 */
package com.example.cxz.shadowpro.activity.club;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.cxz.shadowpro.R;
import com.example.cxz.shadowpro.adapter.viewpager.PostDetailViewManager;
import com.example.cxz.shadowpro.dao.UserDao;
import com.example.cxz.shadowpro.http.ApiClient;
import com.example.cxz.shadowpro.http.OkHttpClientManager;
import com.example.cxz.shadowpro.http.result.DataJsonResult;
import com.example.cxz.shadowpro.utils.LoginUtils;
import com.example.cxz.shadowpro.utils.StringUtils;
import com.example.cxz.shadowpro.utils.ToastUtils;
import com.example.cxz.shadowpro.utils.Util;
import com.squareup.okhttp.Request;

/**
 * 帖子详情：楼层列表由 PostDetailViewManager 分页加载；可只看楼主、跳页和发表新楼层。
 */
public class PostDetailActivity extends AppCompatActivity {
    public static final String POST_ID = "postId";
    /**
     * 收藏（或被回复）楼层的 id；不为 0 时打开到该楼层所在页。
     */
    public static final String COLLECT_ID = "collectId";

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_only_host)
    TextView tvOnlyHost;
    @BindView(R.id.tv_page)
    TextView tvPage;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.tv_comment)
    TextView tvComment;

    private int postId;
    /**
     * This local copy of the filter is passed to the manager. It flips on each tap and also drives
     * the button label.
     */
    private boolean onlyHost = false;
    private PostDetailViewManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_detail);
        ButterKnife.bind(this);
        tvTitle.setText("帖子详情");
        // The value is 0 when the extra is missing, and it is passed on unchecked to the manager
        // and to comment().
        postId = getIntent().getIntExtra(POST_ID, 0);
        int collectId = getIntent().getIntExtra(COLLECT_ID, 0);
        manager = new PostDetailViewManager(this, postId, swipeRefreshLayout, recyclerView);
        // When a collect id is present, setCollectId is called and requestData is not called on
        // that path.
        if (collectId != 0) {
            manager.setCollectId(collectId);
        } else {
            manager.requestData();
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_only_host, R.id.tv_page, R.id.tv_comment})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_only_host:
                // The label flips to the action the next tap will take, and then refresh reloads
                // the list so it shows the new filter.
                onlyHost = !onlyHost;
                tvOnlyHost.setText(onlyHost ? "查看全部" : "只看楼主");
                manager.setOnlyHost(onlyHost);
                manager.refresh();
                break;
            case R.id.tv_page:
                showPageDialog();
                break;
            case R.id.tv_comment:
                // The comment is sent only when LoginUtils.isLogin returns true; otherwise this
                // tap does nothing here.
                if (LoginUtils.isLogin(this)) {
                    comment();
                }
                break;
        }
    }

    //跳页
    private void showPageDialog() {
        final EditText etPage = new EditText(this);
        // The number-only input type limits what can be typed to digits, so the text is expected
        // to parse as an int.
        etPage.setInputType(InputType.TYPE_CLASS_NUMBER);
        new AlertDialog.Builder(this)
                .setTitle("跳转到第几页（当前第" + manager.getNowPage() + "页，共" + manager.getWholePage() + "页）")
                .setView(etPage)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String s = etPage.getText().toString();
                        // An empty box becomes 0, which the range check below rejects. For
                        // example, with 5 pages, input 6 or 0 shows the error toast, while 3 calls
                        // setPage(3).
                        int page = StringUtils.isBlank(s) ? 0 : Integer.parseInt(s);
                        if (page < 1 || page > manager.getWholePage()) {
                            ToastUtils.showToast(PostDetailActivity.this, "页码不存在");
                        } else {
                            manager.setPage(page);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    //发表新楼层
    private void comment() {
        String content = etComment.getText().toString();
        // The blank check only decides whether anything is sent; the content goes to the request
        // exactly as it was typed.
        if (StringUtils.isBlank(content)) {
            ToastUtils.showToast(this, "评论不能为空");
            return;
        }
        ApiClient.getInstance().comment(UserDao.getInstance(this).getToken(), postId, content, "",
                new OkHttpClientManager.ResultCallback<DataJsonResult<String>>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        ToastUtils.showToast(PostDetailActivity.this, R.string.tips_error_connection);
                    }

                    @Override
                    public void onResponse(DataJsonResult<String> response) {
                        if ("true".equals(response.getSuccess())) {
                            ToastUtils.showToast(PostDetailActivity.this, "评论成功");
                            // After success, the box is cleared, Util.callinInputManager is called
                            // with it, and manager.refresh reloads the floors so the new one can
                            // appear.
                            etComment.getText().clear();
                            Util.callinInputManager(PostDetailActivity.this, etComment);
                            manager.refresh();
                        } else {
                            ToastUtils.showToast(PostDetailActivity.this, response.getMsg());
                        }
                    }
                });
    }
}
