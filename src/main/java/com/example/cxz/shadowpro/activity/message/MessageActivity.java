/*
 * Shows the message overview screen: one row for the latest system notice and one for the latest
 * comment reply, each with text and a send time. onCreate inflates the layout and binds the views,
 * then initView sets the title and calls getData. getData requests the summary only when a
 * non-blank token is stored. A successful response fills sys_info and comment_info, and
 * setTextView copies them into the rows; a failed or rejected request only shows a toast. Tapping
 * a row opens the matching list screen, and the back icon finishes the activity.
 */
package com.example.cxz.shadowpro.activity.message;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.cxz.shadowpro.R;
import com.example.cxz.shadowpro.bean.MessageBean;
import com.example.cxz.shadowpro.dao.UserDao;
import com.example.cxz.shadowpro.http.ApiClient;
import com.example.cxz.shadowpro.http.OkHttpClientManager;
import com.example.cxz.shadowpro.http.result.DataJsonResult;
import com.example.cxz.shadowpro.utils.DateUtils;
import com.example.cxz.shadowpro.utils.IntentUtils;
import com.example.cxz.shadowpro.utils.StringUtils;
import com.example.cxz.shadowpro.utils.ToastUtils;
import com.squareup.okhttp.Request;

//消息页面

public class MessageActivity extends AppCompatActivity {
    /**
     * Holds this activity; it is set before initView, so getData and its callbacks can use it for
     * the user store and toasts.
     */
    private Context context;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_message_system)
    LinearLayout llMessageSystem;
    @BindView(R.id.tv_time_system)
    TextView tvTimeSystem;
    @BindView(R.id.tv_message_system)
    TextView tvMessageSystem;
    @BindView(R.id.ll_message_reply)
    LinearLayout llMessageReply;
    @BindView(R.id.tv_time_reply)
    TextView tvTimeReply;
    @BindView(R.id.tv_message_reply)
    TextView tvMessageReply;

    /**
     * Both stay null until the first successful response; setTextView reads them only after that.
     */
    private MessageBean.SysInfoBean sys_info;//消息
    private MessageBean.CommentInfoBean comment_info;//回复

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        // Must follow setContentView so the bound fields find views in the inflated layout; every
        // later method uses these fields.
        ButterKnife.bind(this);
        context = this;

        initView();
    }

    //初始化控件
    private void initView() {
        tvTitle.setText("消息");

        getData();
    }


    //设置文本
    private void setTextView() {
        tvMessageSystem.setText(sys_info.getContent());
        tvMessageReply.setText(comment_info.getContent());
        // A send_time of 0 counts as no time and shows an empty string instead of a formatted
        // date.
        tvTimeSystem.setText(sys_info.getSend_time() != 0 ? DateUtils.getBirthDate(sys_info.getSend_time()) : "");
        tvTimeReply.setText(comment_info.getSend_time() != 0 ? DateUtils.getBirthDate(comment_info.getSend_time()) : "");
    }

    //获取消息
    private void getData() {
        // Without a stored token no request is sent, and the rows are left as the layout set them.
        String token = UserDao.getInstance(context).getToken();
        if (StringUtils.isNotBlank(token)) {
            ApiClient.getInstance().getMessage(token, new OkHttpClientManager.ResultCallback<DataJsonResult<MessageBean>>() {
                @Override
                public void onError(Request request, Exception e) {
                    ToastUtils.showToast(context, R.string.tips_error_connection);
                }

                @Override
                public void onResponse(DataJsonResult<MessageBean> response) {
                    // success is compared as the text "true"; any other value, including null,
                    // goes to the toast with the server's message.
                    if ("true".equals(response.getSuccess())) {
                        sys_info = response.getData().getSys_info();
                        comment_info = response.getData().getComment_info();
                        setTextView();
                    } else {
                        ToastUtils.showToast(context, response.getMsg());
                    }

                }
            });
        }
    }

    /**
     * The ids listed here match the three views that the binder gives listeners; an id not in the
     * switch does nothing.
     */
    @OnClick({R.id.iv_back, R.id.ll_message_system, R.id.ll_message_reply})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_message_system:
                // Each list screen loads its own page 1 from the server in its own onCreate.
                IntentUtils.toActivity(context, MessageSysActivity.class);
                break;
            case R.id.ll_message_reply:
                IntentUtils.toActivity(context, MessageReplyActivity.class);
                break;
        }
    }

}
