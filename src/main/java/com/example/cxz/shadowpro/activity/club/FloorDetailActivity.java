/*
 * Shows one floor of a club post, its replies, and a box for commenting on the floor or replying
 * to a reply. onCreate binds the views and reads the floor and an optional reply target from the
 * intent. getData then fetches the floor with the user's token, stores a successful result in
 * detail, and setData draws it, passing the reply list to parseCommentList. Each reply row is a
 * spannable TextView whose spans open the replier's page, make that reply the target, or delete
 * it. replyId is shared state that decides whether comment posts a comment or a reply, and a
 * successful post reloads the whole floor through getData.
 */
package com.example.cxz.shadowpro.activity.club;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.cxz.shadowpro.R;
import com.example.cxz.shadowpro.bean.FloorDetailBean;
import com.example.cxz.shadowpro.consts.Constants;
import com.example.cxz.shadowpro.dao.UserDao;
import com.example.cxz.shadowpro.http.ApiClient;
import com.example.cxz.shadowpro.http.OkHttpClientManager;
import com.example.cxz.shadowpro.http.result.DataJsonResult;
import com.example.cxz.shadowpro.utils.DateUtils;
import com.example.cxz.shadowpro.utils.DialogUtils;
import com.example.cxz.shadowpro.utils.ImageViewUtils;
import com.example.cxz.shadowpro.utils.IntentUtils;
import com.example.cxz.shadowpro.utils.StringUtils;
import com.example.cxz.shadowpro.utils.ToastUtils;
import com.example.cxz.shadowpro.utils.Util;
import com.squareup.okhttp.Request;

import java.util.List;

public class FloorDetailActivity extends Activity {
    private static final String TAG = "FloorDetailActivity";
    /**
     * Read once from the intent, and 0 when the extra is absent.
     */
    private int floorId;
    /**
     * Read again from UserDao on every getData call, then reused by delete and comment.
     */
    String token;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_host)
    TextView tvHost;
    @BindView(R.id.iv_reply)
    ImageView ivReply;
    @BindView(R.id.tv_floor)
    TextView tvFloor;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_img1)
    ImageView ivImg1;
    @BindView(R.id.iv_img2)
    ImageView ivImg2;
    @BindView(R.id.iv_img3)
    ImageView ivImg3;
    @BindView(R.id.iv_img4)
    ImageView ivImg4;
    @BindView(R.id.comment_list)
    LinearLayout commentList;
    @BindView(R.id.comment_list_line)
    View commentListLine;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.tv_comment)
    TextView tvComment;

    /**
     * Id of the reply being answered, where 0 means the next submission is a plain comment on the
     * floor. It is set from the intent and by a tap on a reply's text, and the reply icon resets
     * it.
     */
    private int replyId;
    /**
     * Null until the first successful load, so onClick checks it before using the floor's author.
     */
    FloorDetailBean detail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_floor_detail);
        // Must follow setContentView, because binding looks the views up in the inflated layout.
        ButterKnife.bind(this);
        floorId = getIntent().getIntExtra("floorId", 0);
        replyId = getIntent().getIntExtra("replyId", 0);
        // A nonzero replyId from the intent opens the screen already aimed at that reply, and the
        // hint shows the replyName extra.
        if (replyId != 0) {
            String replyName = getIntent().getStringExtra("replyName");
            etComment.setHint("回复" + replyName);
        }
        getData();
    }

    private void getData() {
        token = UserDao.getInstance(this).getToken();
        ApiClient.getInstance().getFloorById(token, floorId,
                new OkHttpClientManager.ResultCallback<DataJsonResult<FloorDetailBean>>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        ToastUtils.showToast(FloorDetailActivity.this, "服务器出错");
                    }

                    @Override
                    public void onResponse(DataJsonResult<FloorDetailBean> response) {
                        // Success arrives as the string "true" rather than a boolean, so any other
                        // value, null included, takes the failure branch.
                        if ("true".equals(response.getSuccess())) {
                            detail = response.getData();
                            setData();
                        } else {
                            // Only the two not-exist codes get a dialog whose button closes the
                            // screen, since there is nothing to show. Other failures just toast
                            // the server message and leave the screen open.
                            if (response.getCode() == Constants.FLOOR_NOT_EXIST || response.getCode() == Constants.POST_NOT_EXIST) {
                                DialogUtils.getInstance(FloorDetailActivity.this).showErrorDialog(response.getMsg(),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                finish();
                                            }
                                        }, null);
                            } else {
                                ToastUtils.showToast(FloorDetailActivity.this, response.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Fills the header and body from level_info. It runs again after every successful reload, so
     * each view is set explicitly instead of keeping its value from the previous load.
     */
    private void setData() {
        tvName.setText(detail.getLevel_info().getNickname());
        // The title and the floor label show the same text.
        tvTitle.setText("第" + detail.getLevel_info().getFloor() + "楼");
        tvFloor.setText("第" + detail.getLevel_info().getFloor() + "楼");
        tvContent.setText(detail.getLevel_info().getContent());
        tvTime.setText(DateUtils.getBirthDate(detail.getLevel_info().getComment_time()));
        ImageViewUtils.displayCircleImage(this, detail.getLevel_info().getUser_head(), ivAvatar);
        // An is_writer value of 1 shows the host tag, and any other value hides it.
        if (detail.getIs_writer() == 1)
            tvHost.setVisibility(View.VISIBLE);
        else
            tvHost.setVisibility(View.GONE);
        // All four picture slots are hidden first, so a reload with fewer pictures leaves no stale
        // ones. The loop below then shows one slot per picture, in list order.
        ImageView[] images = {ivImg1, ivImg2, ivImg3, ivImg4};
        for (int i = 0; i < 4; i++)
            images[i].setVisibility(View.GONE);
        // A picture list whose first entry is blank shows no pictures, even when later entries are
        // set.
        if (detail.getLevel_info().getContent_pic() != null && StringUtils.isNotBlank(detail.getLevel_info().getContent_pic().get(0))) {
            for (int i = 0; i < detail.getLevel_info().getContent_pic().size(); i++) {
                images[i].setVisibility(View.VISIBLE);
                ImageViewUtils.displayImage(this, detail.getLevel_info().getContent_pic().get(i), images[i]);
            }

        }
        // Replies are drawn only when the list is present and non-empty.
        if (detail.getReply_info() != null && detail.getReply_info().size() != 0) {
            parseCommentList(this, detail, commentList, commentListLine);
        }
    }

    /**
     * Reuses the rows already in commentList by position and inflates only the missing ones, so a
     * reload rewrites rows in place. For example, if an earlier load left five rows and this one
     * has three, rows 0 to 2 are rewritten and the loop after the main loop hides rows 3 and 4.
     */
    private void parseCommentList(Context context, FloorDetailBean bean, LinearLayout commentList, View commentLine) {
        final List<FloorDetailBean.ReplyInfoBean> mCommentList = bean.getReply_info();
        for (int i = 0; i < mCommentList.size(); i++) {
            final FloorDetailBean.ReplyInfoBean comment = mCommentList.get(i);
            TextView textView = (TextView) commentList.getChildAt(i);
            if (textView == null) {
                textView = (TextView) View.inflate(context, R.layout.view_comment_list_item, null);
                commentList.addView(textView);
            }
            // A reused row may have been hidden by an earlier, longer list, so it is made visible
            // again.
            textView.setVisibility(View.VISIBLE);
            String content;
            // Without a to_nickname the row reads nickname, colon, content. With one, a reply
            // marker and the target's nickname sit between them.
            if (comment.getTo_nickname() == null || StringUtils.isBlank(comment.getTo_nickname()))
                content = comment.getNickname() + ": " + comment.getContent();
            else
                content = comment.getNickname() + ": 回复@" + comment.getTo_nickname() + ": " + comment.getContent();
            final int bstart = 0;
            // bend covers the nickname plus the colon after it. For a three-character nickname,
            // bend is 4, so characters 0 to 3 take the first span and 4 to the end take the
            // second.
            int bend = bstart + comment.getNickname().length() + 1;
            final int end = content.length();
            SpannableStringBuilder ssb = new SpannableStringBuilder(content);
            // Tapping the name part opens the replier's personal page. The highlight is then
            // cleared so the tapped text does not stay tinted.
            ssb.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                IntentUtils.toPersonpageActivity(FloorDetailActivity.this, comment.getReply_user());
                                ((TextView) widget).setHighlightColor(getResources().getColor(
                                        android.R.color.transparent));
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setUnderlineText(false);
                                ds.setColor(getResources().getColor(R.color.main_color));
                            }
                        }, bstart, bend,
                    0);
            // Tapping the rest of the row makes this reply the target. It changes replyId, so the
            // next submit in comment sends type reply for it.
            ssb.setSpan(
                    new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            replyId = comment.getReplyment_id();
                            etComment.setHint("回复" + comment.getNickname());
                            Util.popupInputManager(FloorDetailActivity.this);
                            ((TextView) widget).setHighlightColor(getResources().getColor(
                                    android.R.color.transparent));
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setUnderlineText(false);
                            ds.setColor(getResources().getColor(R.color.text_middle_grey));
                        }
                    }, bend, end,
                    0);
            // Only replies whose endel_reply is 1 get a delete icon.
            if (comment.getEndel_reply() == 1) {
                Drawable drawable = getResources().getDrawable(R.drawable.post_icon_delete_mini);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
                // Two placeholder characters are appended and covered by the image span, so the
                // icon takes their place. A second span on the same range makes the icon tappable.
                ssb.append("**");
                ssb.setSpan(
                        span, ssb.length() - 2, ssb.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // delete() removes the same position from both the reply list and the layout; the
                // position is looked up at the tap, as an earlier delete moves later rows up.
                ssb.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                delete(comment.getReplyment_id(), mCommentList.indexOf(comment), bean, commentList);
                                ((TextView) widget).setHighlightColor(getResources().getColor(android.R.color.transparent));
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setUnderlineText(false);
                                ds.setColor(getResources().getColor(R.color.text_middle_grey));
                            }
                        }, ssb.length() - 2, ssb.length(),
                        0
                );
            }
            // LinkMovementMethod is what lets the ClickableSpans receive taps.
            textView.setText(ssb, TextView.BufferType.SPANNABLE);
            textView.setMovementMethod(LinkMovementMethod.getInstance());

        }
        // Rows left over from a longer earlier list are hidden.
        for (int i = mCommentList.size(); i < commentList.getChildCount(); i++)
            commentList.getChildAt(i).setVisibility(View.GONE);
        // The list and its divider are shown or hidden together, depending on whether any replies
        // exist.
        if (mCommentList.size() > 0) {
            commentList.setVisibility(View.VISIBLE);
            commentLine.setVisibility(View.VISIBLE);
        } else {
            commentList.setVisibility(View.GONE);
            commentLine.setVisibility(View.GONE);
        }
    }

    /**
     * Deletes a reply on the server. Only after success does it remove the same position from the
     * bean's list and from the layout, which keeps the two aligned so later rows still match their
     * replies.
     */
    private void delete(int replyId, final int position, final FloorDetailBean bean, final LinearLayout commentList) {
        ApiClient.getInstance().deleteReply(token, replyId,
                new OkHttpClientManager.ResultCallback<DataJsonResult<String>>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        ToastUtils.showToast(FloorDetailActivity.this, R.string.tips_error_connection);
                    }

                    @Override
                    public void onResponse(DataJsonResult<String> response) {
                        if ("true".equals(response.getSuccess())) {
                            ToastUtils.showToast(FloorDetailActivity.this, "删除回复成功");
                            bean.getReply_info().remove(position);
                            commentList.removeViewAt(position);
                            // The divider is hidden once the last reply is removed.
                            if (bean.getReply_info().size() == 0)
                                commentListLine.setVisibility(View.GONE);
                        } else {
                            ToastUtils.showToast(FloorDetailActivity.this, response.getMsg());
                        }
                    }
                });
    }

    /**
     * A single handler serves the four clickable views and tells them apart by id.
     */
    @OnClick({R.id.iv_back, R.id.iv_avatar, R.id.iv_reply, R.id.tv_comment})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_avatar:
                // The floor's author is known only once the floor has loaded.
                if (detail != null)
                    IntentUtils.toPersonpageActivity(this, detail.getLevel_info().getUser_id());
                break;
            case R.id.iv_reply:
                // Setting replyId to 0 turns the next submission back into a plain comment on the
                // floor.
                replyId = 0;
                etComment.setHint("吐个槽吧");
                Util.popupInputManager(this);
                break;
            case R.id.tv_comment:
                comment();
                break;
        }
    }

    /**
     * Posts the text in etComment to floorId. Blank text is rejected with a toast and nothing is
     * sent.
     */
    private void comment() {
        String comment = etComment.getText().toString();
        if (StringUtils.isBlank(comment))
            ToastUtils.showToast(this, "评论不能为空");
        else {
            final String type;
            // type follows replyId: 0 gives comment and any other id gives reply, and replyId is
            // sent in both cases.
            if (replyId == 0)
                type = "comment";
            else type = "reply";
            ApiClient.getInstance().commentFloor(token, floorId, replyId, comment, type,
                    new OkHttpClientManager.ResultCallback<DataJsonResult<String>>() {
                        @Override
                        public void onError(Request request, Exception e) {
                            ToastUtils.showToast(FloorDetailActivity.this, "服务器出错");
                        }

                        @Override
                        public void onResponse(DataJsonResult<String> response) {
                            if ("true".equals(response.getSuccess())) {
                                // The floor is fetched again rather than updated locally, so the
                                // new entry appears through setData and the reused rows in
                                // parseCommentList.
                                getData();
                                etComment.getText().clear();
                                Util.callinInputManager(FloorDetailActivity.this, etComment);
                            } else {
                                ToastUtils.showToast(FloorDetailActivity.this, response.getMsg());
                            }
                        }
                    });
        }
    }
}
