/*
 * Shows one forum post and its comment floors in a RecyclerView: position 0 is the post, positions
 * 1 to N are the N comments in listData, and one optional footer slot follows them. Callers supply
 * the post, the detail bean and the comments. They switch the footer with showLoadMore and
 * showLoadEnd, which keep getItemCount and the insert, remove and change notices in step.
 * onBindViewHolder fills each row and wires clicks to ApiClient requests, whose callbacks edit the
 * beans, the list and the lastCollectPosition marker, then notify the adapter. parseCommentList
 * draws up to two replies under a comment plus a row counting the rest.
 */
package com.example.cxz.shadowpro.adapter.recycle;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.cxz.shadowpro.R;
import com.example.cxz.shadowpro.bean.PostDetailBean;
import com.example.cxz.shadowpro.bean.PostDetailBean.CommentInfoBean;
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
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

public class PostDetailRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * 填充子布局的layoutInflater
     */
    protected LayoutInflater layoutInflater;
    /**
     * Used for inflating, resources, dialogs and navigation; deleting the post casts it to
     * Activity to finish it, so that path needs an Activity here.
     */
    protected Context context;
    private static final String TAG = "PostDetailRecycle";

    /**
     * Read only for getUser_rights while binding the head; stays an empty bean until setAllData
     * replaces it.
     */
    private PostDetailBean databean = new PostDetailBean();

    /**
     * The comment at list index i is drawn at adapter position i + 1, because position 0 belongs
     * to the head.
     */
    protected List<PostDetailBean.CommentInfoBean> listData;
    protected PostDetailBean.PostsInfoBean headBean;
    /**
     * Shared by all rows: refreshed from UserDao on every bind and read later by click callbacks,
     * so a request sends the token read at the most recent bind of any row.
     */
    String token ;

    //显示FootView
    private boolean loadMoreShowing = false;
    //显示FootView_END
    private boolean loadEndShowing = false;

    /**
     * Footer types are negative so they cannot clash with the head and body types; getItemViewType
     * checks the end footer first when both flags are set.
     */
    protected static final int TYPE_FOOTER = -1;
    protected static final int TYPE_FOOTER_END = -2;
    protected static final int TYPE_HEAD = 0;
    protected static final int TYPE_BODY = 1;

    /**
     * Adapter position of the comment last seen as collected; 0 means none, since position 0 is
     * the head and never holds a comment.
     */
    int lastCollectPosition = 0;


    /**
     * Starts with an empty list and an empty head bean, so the adapter reports one row, the head,
     * before any data arrives.
     */
    public PostDetailRecycleAdapter(Context context) {
        this.context = context;
        layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        listData = new ArrayList<>();
        headBean = new PostDetailBean.PostsInfoBean();
    }

    /**
     * Replaces the bean without any notice; the caller must notify so the head rebinds with the
     * new rights value.
     */
    public void setAllData(PostDetailBean data) {
        databean = data;
    }
    public PostDetailBean getAllData() {
        return databean;
    }

    /**
     * Like setAllData, no notice is sent; the head row keeps old text until it is rebound.
     */
    public void setHead(PostDetailBean.PostsInfoBean data) {
        headBean = data;
    }
    public PostDetailBean.PostsInfoBean getHead() {
        return headBean;
    }


    /**
     * Returns the live list, not a copy; adding or removing entries shifts positions, so the
     * caller must send the matching notice.
     */
    public List<PostDetailBean.CommentInfoBean> getData() {
        return listData;
    }

    /**
     * Head plus comments, which is also the footer's position: with 3 comments this returns 4, the
     * head sits at 0, comments at 1 to 3 and the footer at 4.
     */
    private int getDataSize() {
        return listData.size() + 1;
    }

    /**
     * The equality check keeps insert and remove notifications paired with real changes in
     * getItemCount. While the other footer holds the one slot, the row only changes.
     */
    public void showLoadMore(boolean show) {
        if (loadMoreShowing != show) {
            loadMoreShowing = show;
            if (loadEndShowing) {
                notifyItemChanged(getDataSize());
            } else if (show) {
                notifyItemInserted(getDataSize());
            } else {
                notifyItemRemoved(getDataSize());
            }
        }
    }
    /**
     * Notified the same way as showLoadMore, in the same slot.
     */
    public void showLoadEnd(boolean show) {
        if (loadEndShowing != show) {
            loadEndShowing = show;
            if (loadMoreShowing) {
                notifyItemChanged(getDataSize());
            } else if (show) {
                notifyItemInserted(getDataSize());
            } else {
                notifyItemRemoved(getDataSize());
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids follow positions, so a row's id changes whenever a row before it is inserted or
        // removed.
        return position;
    }
    @Override
    public int getItemCount() {
        // Both flags share one slot, so the footer adds at most one row: 3 comments with either
        // flag on give 5 items.
        return (loadMoreShowing || loadEndShowing) ? getDataSize() + 1 : getDataSize();
    }
    @Override
    public int getItemViewType(int position) {
        // Order of tests matters: the end footer wins when both flags are on, position 0 is the
        // head, and every other position is a comment row.
        return (loadEndShowing && position == getDataSize()) ? TYPE_FOOTER_END:
                (loadMoreShowing && position == getDataSize()) ? TYPE_FOOTER :
                        (position == 0) ? TYPE_HEAD : TYPE_BODY;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each view type maps to its own layout; both footer types use FootViewHolder with
        // different layouts, and an unknown type yields null.
        RecyclerView.ViewHolder holder = (viewType == TYPE_FOOTER) ?
                new FootViewHolder(
                    layoutInflater.inflate(R.layout.item_foot, parent, false)):
                (viewType == TYPE_HEAD)? new headViewHolder(
                    layoutInflater.inflate(R.layout.item_postdetail_head, parent, false)):
                (viewType == TYPE_BODY)? new bodyViewHolder(
                        layoutInflater.inflate(R.layout.item_postdetail_body, parent, false)):
                (viewType == TYPE_FOOTER_END) ? new FootViewHolder(
                        layoutInflater.inflate(R.layout.item_foot_end, parent, false)):null;

        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        token = UserDao.getInstance(context).getToken();

        // The head branch reads only headBean and databean; the floor label is fixed because the
        // post itself is always the first floor.
        if (holder instanceof PostDetailRecycleAdapter.headViewHolder) {
            //头楼层
            ((headViewHolder) holder).tvName.setText(headBean.getNickname());
            ((headViewHolder) holder).tvTitle.setText(headBean.getTitle());
            ((headViewHolder) holder).tvFloor.setText("第1楼");

            // Blank content hides the text, and the else branch must restore VISIBLE because a
            // recycled holder may arrive hidden.
            if (StringUtils.isBlank(headBean.getContent())) {
                ((headViewHolder) holder).tvContent.setVisibility(View.GONE);
            } else {
                ((headViewHolder) holder).tvContent.setVisibility(View.VISIBLE);
                ((headViewHolder) holder).tvContent.setText(headBean.getContent());
            }

            ((headViewHolder) holder).tvTime.setText(DateUtils.getBirthDate(headBean.getPublish_time()));
            ImageViewUtils.displayCircleImage(context, headBean.getHead_pic(), ((headViewHolder) holder).ivAvatar);
            ((headViewHolder) holder).ivAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentUtils.toPersonpageActivity(context, headBean.getUser_id());

                }
            });

            //置顶
            if (databean.getUser_rights()>= 1) {
                ((headViewHolder) holder).tvIsTop.setVisibility(View.VISIBLE);
                ((headViewHolder) holder).tvIsTop.setText(headBean.getIs_stick() == 0 ? "置顶" : "取消置顶");
                ((headViewHolder) holder).tvIsTop.setOnClickListener(new View.OnClickListener() {
                    // Sends the opposite of the current state: is_stick 0 requests sticking
                    // (true), any other value requests unsticking. The toggle only shows when
                    // getUser_rights() is at least 1.
                    @Override
                    public void onClick(View v) {
                        //点击置顶
                        ApiClient.getInstance().stickPost(token, headBean.getPosts_id(),
                                headBean.getIs_stick() == 0,
                                new OkHttpClientManager.ResultCallback<DataJsonResult<String>>() {
                                    @Override
                                    public void onError(Request request, Exception e) {
                                        ToastUtils.showToast(context, R.string.tips_error_connection);
                                    }

                                    @Override
                                    public void onResponse(DataJsonResult<String> response) {
                                        if ("true".equals(response.getSuccess())) {
                                            // The toast and new label read the old is_stick, so
                                            // the flip must come after them: starting from 0, the
                                            // toast reports sticking, the label switches to the
                                            // cancel option, then is_stick becomes 1.
                                            ToastUtils.showToast(context, headBean.getIs_stick() == 0 ? "置顶成功" : "取消置顶成功");
                                            ((headViewHolder) holder).tvIsTop.setText(headBean.getIs_stick() == 0 ? "取消置顶" : "置顶");
                                            headBean.setIs_stick(headBean.getIs_stick() == 0?1:0);
                                        } else {
                                            // On failure is_stick is left untouched, so the label
                                            // still matches the stored state.
                                            ToastUtils.showToast(context, response.getMsg());
                                        }
                                    }
                                });
                    }
                });
            }else{
                ((headViewHolder) holder).tvIsTop.setVisibility(View.GONE);
            }
            //删除
            if (headBean.getEndel_posts() == 1 ){
                ((headViewHolder) holder).ivDelete.setVisibility(View.VISIBLE);
                ((headViewHolder) holder).ivDelete.setOnClickListener(new View.OnClickListener() {
                    // Shown only when getEndel_posts() is exactly 1; only the confirm button of
                    // the dialog sends deletePost, and the other one just dismisses it.
                    @Override
                    public void onClick(View v) {
                        DialogUtils.getInstance(context).showErrorDialog("确定删除吗?", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ApiClient.getInstance().deletePost(token, headBean.getPosts_id(), new OkHttpClientManager.ResultCallback<DataJsonResult<String>>() {
                                            @Override
                                            public void onError(Request request, Exception e) {
                                                ToastUtils.showToast(context, R.string.tips_error_connection);
                                            }

                                            @Override
                                            public void onResponse(DataJsonResult<String> response) {
                                                // The post no longer exists, so the whole screen
                                                // closes by finishing the Activity behind context.
                                                if ("true".equals(response.getSuccess())) {
                                                    ToastUtils.showToast(context, "删除贴子成功!");
                                                    ((Activity) context).finish();
                                                } else {
                                                    ToastUtils.showToast(context, response.getMsg());

                                                }
                                            }
                                        });
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });

                    }
                });
            }else{
                ((headViewHolder) holder).ivDelete.setVisibility(View.GONE);
            }
            //内容图片
            ImageView[] images = new ImageView[]{
                    ((headViewHolder) holder).ivImg1,
                    ((headViewHolder) holder).ivImg2,
                    ((headViewHolder) holder).ivImg3,
                    ((headViewHolder) holder).ivImg4,
                    ((headViewHolder) holder).ivImg5,
                    ((headViewHolder) holder).ivImg6,
                    ((headViewHolder) holder).ivImg7,
                    ((headViewHolder) holder).ivImg8,
                    ((headViewHolder) holder).ivImg9
            };
            // Every picture view is hidden first because a recycled holder may still show pictures
            // from an earlier bind.
            for (int i = 0; i < images.length; i++) {
                images[i].setVisibility(View.GONE);
            }
            // Pictures show only when the list exists and its first entry is not blank; with three
            // URLs, views 1 to 3 show and the rest stay hidden. The loop indexes the nine views
            // directly, so the list must hold at most nine entries.
            if(headBean.getContent_pic()!= null
                    && !StringUtils.isBlank(headBean.getContent_pic().get(0))){
                for (int i = 0; i < headBean.getContent_pic().size(); i++) {
                    images[i].setVisibility(View.VISIBLE);
                    // Copied into a final local so each listener opens the pager at its own
                    // picture index.
                    final int finali = i;
                    images[i].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            IntentUtils.toViewPagerActivity(context, headBean.getContent_pic(), finali);
                        }
                    });
                    ImageViewUtils.displayImage(context, headBean.getContent_pic().get(i), images[i]);
                }
            }

        } else if (holder instanceof PostDetailRecycleAdapter.bodyViewHolder) {
            //楼层
            final CommentInfoBean bean = listData.get(position-1);

            ((bodyViewHolder) holder).tvName.setText(bean.getNickname());
            ((bodyViewHolder) holder).tvFloor.setText("第"+bean.getFloor()+"楼");

            // Same blank-content rule as the head; the bean above comes from listData at position
            // - 1, so position 3 shows index 2.
            if (StringUtils.isBlank(bean.getContent())) {
                ((bodyViewHolder) holder).tvContent.setVisibility(View.GONE);
            } else {
                ((bodyViewHolder) holder).tvContent.setVisibility(View.VISIBLE);
                ((bodyViewHolder) holder).tvContent.setText(bean.getContent());
            }
            ((bodyViewHolder) holder).tvTime.setText(DateUtils.getBirthDate(bean.getComment_time()));
            ((bodyViewHolder) holder).rlContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes reply id 0 and an empty name, unlike the reply-span click in
                    // parseCommentList, which passes the reply's id and nickname.
                    IntentUtils.toFloorActivity(context, bean.getComment_id(), 0, "");

                }
            });

            //删除
            if (bean.getEndel_level() == 0 ){
                ((bodyViewHolder) holder).ivDelete.setVisibility(View.GONE);
            }else {
                ((bodyViewHolder) holder).ivDelete.setVisibility(View.VISIBLE);
                ((bodyViewHolder) holder).ivDelete.setOnClickListener(new View.OnClickListener() {
                    // Delete shows unless getEndel_level() is 0; confirming sends deleteFloor for
                    // this comment's id.
                    @Override
                    public void onClick(View v) {
                        DialogUtils.getInstance(context).showErrorDialog("确定删除吗?", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ApiClient.getInstance().deleteFloor(token,
                                        bean.getComment_id(),
                                        new OkHttpClientManager.ResultCallback<DataJsonResult<String>>() {

                                            @Override
                                            public void onError(Request request, Exception e) {
                                                ToastUtils.showToast(context, R.string.tips_error_connection);
                                            }

                                            @Override
                                            public void onResponse(DataJsonResult<String> response) {
                                                if ("true".equals(response.getSuccess())) {
                                                    ToastUtils.showToast(context, "删除楼层成功!");
                                                    // The list entry is removed first so getDataSize
                                                    // already reflects the new size. Then later comment
                                                    // rows rebind so their listeners capture their new
                                                    // positions: with 5 comments, deleting position 2
                                                    // leaves 4 and the change covers positions 2 to 4.
                                                    listData.remove(position-1);
                                                    notifyItemRemoved(position);
                                                    notifyItemRangeChanged(position, getDataSize()-position);
                                                    // Moves the collect marker down one when the removed
                                                    // row was at or before it.
                                                    if (position <= lastCollectPosition)
                                                        lastCollectPosition --;
                                                } else {
                                                    ToastUtils.showToast(context, response.getMsg());
                                                }
                                            }
                                        });
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                    }
                });
            }

            //收藏
            if(bean.getIs_collect() == 1){
                ((bodyViewHolder) holder).ivCollect.setImageResource(R.drawable.icon_collection_mini_select);
                // Binding a collected row records its position, so the marker follows whichever
                // collected row was bound last.
                lastCollectPosition = position;
                Log.d(TAG, "collect->"+lastCollectPosition);
            }else{
                ((bodyViewHolder) holder).ivCollect.setImageResource(R.drawable.icon_collection_mini);
            }
            ((bodyViewHolder) holder).ivCollect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads is_collect at click time, not bind time, so a toggle made earlier on
                    // this same row is taken into account.
                    if(bean.getIs_collect() == 1){
                        //取消收藏
                        ApiClient.getInstance().collectCancel(token,"comment", bean.getComment_id(),
                                new OkHttpClientManager.ResultCallback<DataJsonResult<String>>() {
                                    @Override
                                    public void onError(Request request, Exception e) {
                                        ToastUtils.showToast(context, R.string.tips_error_connection);
                                    }

                                    @Override
                                    public void onResponse(DataJsonResult<String> response) {
                                        if ("true".equals(response.getSuccess())) {
                                            ToastUtils.showToast(context, "取消收藏");
                                            ((bodyViewHolder) holder).ivCollect.setImageResource(R.drawable.icon_collection_mini);
                                            // No comment holds the marker after cancelling, so a
                                            // later collect clears no other row.
                                            bean.setIs_collect(0);
                                            lastCollectPosition = 0;
                                        } else {
                                            ToastUtils.showToast(context, response.getMsg());
                                        }
                                    }
                                });
                    }else{
                        //收藏
                        ApiClient.getInstance().collection(token,"comment", bean.getComment_id(),
                                new OkHttpClientManager.ResultCallback<DataJsonResult<String>>() {
                                    @Override
                                    public void onError(Request request, Exception e) {
                                        ToastUtils.showToast(context, R.string.tips_error_connection);
                                    }

                                    @Override
                                    public void onResponse(DataJsonResult<String> response) {
                                        if ("true".equals(response.getSuccess())) {
                                            ToastUtils.showToast(context, "收藏成功");
                                            ((bodyViewHolder) holder).ivCollect.setImageResource(R.drawable.icon_collection_mini_select);
                                            bean.setIs_collect(1);

                                            // A marker of 1 or more names an earlier collected
                                            // comment: its bean is reset and its row redrawn with
                                            // the plain icon. Example: marker 3, collecting at
                                            // position 5 resets listData index 2, rebinds position
                                            // 3 and sets the marker to 5.
                                            if (lastCollectPosition >= 1) {
                                                getData().get(lastCollectPosition -1).setIs_collect(0);
                                                notifyItemChanged(lastCollectPosition);
                                            }
                                            lastCollectPosition = position;
                                            Log.d(TAG, "collect->"+lastCollectPosition);
                                        } else {
                                            ToastUtils.showToast(context, response.getMsg());
                                        }
                                    }
                                });
                    } //collect if
                }
            });

            //头像点击事件
            ImageViewUtils.displayCircleImage(context, bean.getHead_pic(), ((bodyViewHolder) holder).ivAvatar);
            ((bodyViewHolder) holder).ivAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentUtils.toPersonpageActivity(context, bean.getComment_user());

                }
            });

            //楼主标签
            if(bean.getIs_hoster() == 1){
                ((bodyViewHolder) holder).tvHost.setVisibility(View.VISIBLE);
            }else{
                ((bodyViewHolder) holder).tvHost.setVisibility(View.GONE);
            }

            //内容图片
            ImageView[] images = new ImageView[]{
                    ((bodyViewHolder) holder).ivImg1,
                    ((bodyViewHolder) holder).ivImg2,
                    ((bodyViewHolder) holder).ivImg3,
                    ((bodyViewHolder) holder).ivImg4
            };
            // Same reset-then-show logic as the head pictures, but with four views, so the list
            // must hold at most four entries here.
            for (int i = 0; i < images.length; i++) {
                images[i].setVisibility(View.GONE);
            }
            if (bean.getContent_pic() != null
                    && StringUtils.isNotBlank(bean.getContent_pic().get(0))) {
                for (int i = 0; i < bean.getContent_pic().size(); i++) {
                    images[i].setVisibility(View.VISIBLE);
                    final int finali = i;
                    images[i].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            IntentUtils.toViewPagerActivity(context, bean.getContent_pic(), finali);
                        }
                    });

                    ImageViewUtils.displayImage(context, bean.getContent_pic().get(i), images[i]);
                }
            }

            //评论
            ((bodyViewHolder) holder).commentList.setVisibility(View.GONE);
            ((bodyViewHolder) holder).commentListLine.setVisibility(View.GONE);
            // The block was hidden just above and only parseCommentList shows it again, so a
            // comment with reply_num 0 never shows a stale block from a recycled holder.
            if (bean.getReply_num() != 0) {
                Log.d(TAG, "position"+position+ "size->" + bean.getReply_info().size());
                parseCommentList(context, bean, ((bodyViewHolder) holder).commentList,
                        ((bodyViewHolder) holder).commentListLine ,bean.getReply_num());
            }
        }

    }


    /**
     * Fills the reply block under one comment by reusing the TextView children of commentList:
     * children 0 and 1 hold up to two replies, child 2 holds the count row when num exceeds 2, and
     * any leftover children are hidden. num is the comment's total reply count and may exceed the
     * replies in the list.
     */
    private void parseCommentList(final Context context, final CommentInfoBean bean,
                                  LinearLayout commentList, View commentLine ,int num) {

        final List<CommentInfoBean.ReplyInfoBean> mCommentList = bean.getReply_info();
        int n;
        // At most two replies are drawn: five replies give n = 2, one reply gives n = 1.
        if (mCommentList.size() > 2) {
            n = 2;
        } else {
            n = mCommentList.size();
        }
        for (int i = 0; i < n; i++) {
            final CommentInfoBean.ReplyInfoBean comment=mCommentList.get(i);
            TextView textView = (TextView)commentList.getChildAt(i);
            // A missing child is inflated and appended; an existing one is reused, so its text,
            // spans and movement method are all rewritten below.
            if(textView == null){
                textView = (TextView) View.inflate(context, R.layout.view_comment_list_item,null);
                commentList.addView(textView);
            }
            textView.setVisibility(View.VISIBLE);
            String content;
            // The reply-to form is used only when the target nickname is present and not blank.
            if(comment.getTo_nickname() != null && !StringUtils.isBlank(comment.getTo_nickname())){
                content = comment.getNickname()+": 回复@"+comment.getTo_nickname()+": "+comment.getContent();
            }
            else{
                content = comment.getNickname()+": "+ comment.getContent();
            }
            int bstart =0;
            // The first span covers the nickname plus the colon after it: a nickname of three
            // characters gives bend 4, so indexes 0 to 3 get the main colour and index 4 to the
            // end goes to the grey span.
            int bend = bstart+comment.getNickname().length() +1;
            int end = content.length();

            SpannableStringBuilder ssb = new SpannableStringBuilder(content);
            ssb.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                // Opens the replier's page, then makes the highlight transparent
                                // so the pressed span does not stay tinted.
                                IntentUtils.toPersonpageActivity(context, comment.getReply_user());
                                ((TextView) widget).setHighlightColor(context.getResources().
                                        getColor(android.R.color.transparent));
                            }
                            @Override
                            public void updateDrawState(TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setUnderlineText(false);               //去掉下划线
                                ds.setColor(context.getResources().getColor(R.color.main_color));//设置文字颜色
                            }
                        },
                    bstart,bend,0);
            ssb.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                // Opens the floor with this comment, the reply's id and the
                                // replier's nickname, unlike the row-wide click that passes 0 and
                                // an empty name.
                                IntentUtils.toFloorActivity(context, bean.getComment_id(), comment.getReplyment_id(), comment.getNickname());
                                ((TextView) widget).setHighlightColor(context.getResources().
                                        getColor(android.R.color.transparent));
                            }
                            @Override
                            public void updateDrawState(TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setUnderlineText(false);               //去掉下划线
                                ds.setColor(context.getResources().getColor(R.color.text_middle_grey));//设置文字颜色
                            }
                        },
                    bend,end,0);
            textView.setText(ssb, TextView.BufferType.SPANNABLE);
            // LinkMovementMethod routes taps to the ClickableSpans; without it neither span
            // reacts.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        // A reused block hides the rows an earlier comment used; the "more" row shows again below.
        for (int i = n; i < commentList.getChildCount(); i++) {
            commentList.getChildAt(i).setVisibility(View.GONE);
        }

        // The count row shows the replies beyond the two drawn: num 5 yields 3. It always uses
        // child 2, after the two reply slots.
        if(num > 2){
            String moreContent="更多"+ (num-2) +"条回复··";
            TextView textView = (TextView)commentList.getChildAt(2);
            if(textView == null){
                textView = (TextView) View.inflate(context, R.layout.view_comment_list_item,null);
                // Centring is applied only when the row is first inflated; a reused child is left
                // as it is.
                textView.setGravity(Gravity.CENTER_HORIZONTAL);
                commentList.addView(textView);
            }
            textView.setVisibility(View.VISIBLE);
            textView.setText(moreContent);
            textView.setTextColor(context.getResources().getColor(R.color.main_color));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentUtils.toFloorActivity(context, bean.getComment_id(), 0, "");
                }
            });
        }
        // The block and its divider follow the list size, not num, so a comment whose list is
        // empty shows no block even with a nonzero count.
        if (mCommentList.size() > 0) {
            commentList.setVisibility(View.VISIBLE);
            commentLine.setVisibility(View.VISIBLE);
        }else{
            commentList.setVisibility(View.GONE);
            commentLine.setVisibility(View.GONE);
        }
    }

    static class headViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.iv_avatar)
        ImageView ivAvatar;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_host)
        TextView tvHost;
        @BindView(R.id.iv_delete)
        ImageView ivDelete;
        @BindView(R.id.tv_isTop)
        TextView tvIsTop;
        @BindView(R.id.tv_floor)
        TextView tvFloor;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_title)
        TextView tvTitle;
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
        @BindView(R.id.iv_img5)
        ImageView ivImg5;
        @BindView(R.id.iv_img6)
        ImageView ivImg6;
        @BindView(R.id.iv_img7)
        ImageView ivImg7;
        @BindView(R.id.iv_img8)
        ImageView ivImg8;
        @BindView(R.id.iv_img9)
        ImageView ivImg9;
        @BindView(R.id.ll_img)
        LinearLayout llImg;

        headViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
    /**
     * Holder for a comment row; binding happens at construction in the same way, including the
     * reply list container and its divider.
     */
    static class bodyViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.rl_content)
        RelativeLayout rlContent;
        @BindView(R.id.iv_avatar)
        ImageView ivAvatar;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_host)
        TextView tvHost;
        @BindView(R.id.iv_collect)
        ImageView ivCollect;
        @BindView(R.id.iv_delete)
        ImageView ivDelete;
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
        @BindView(R.id.ll_img)
        LinearLayout llImg;
        @BindView(R.id.comment_list)
        LinearLayout commentList;
        @BindView(R.id.comment_list_line)
        View commentListLine;

        bodyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Holds no views: both footer types use it because their rows only show their inflated layout
     * and are never bound to data.
     */
    static class FootViewHolder extends RecyclerView.ViewHolder {

        public FootViewHolder(View itemView) {
            super(itemView);
        }

    }

}
