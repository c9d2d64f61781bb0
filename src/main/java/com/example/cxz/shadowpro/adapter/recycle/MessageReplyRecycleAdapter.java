/*
 * Turns a list of reply messages into RecyclerView rows showing the replier's avatar, name, reply
 * text, the content being replied to and the send time. onCreateViewHolder inflates the row, and
 * mViewHolder binds its views through ButterKnife. onBindViewHolder then fills them from the bean
 * at the position and attaches two clicks. The avatar opens the replier's personal page, and the
 * row opens the replied-to post or floor depending on reply_type.
 */
package com.example.cxz.shadowpro.adapter.recycle;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.cxz.shadowpro.R;
import com.example.cxz.shadowpro.bean.MessageReplyListBean;
import com.example.cxz.shadowpro.utils.DateUtils;
import com.example.cxz.shadowpro.utils.ImageViewUtils;
import com.example.cxz.shadowpro.utils.IntentUtils;

import java.util.List;

/**
 * Describe:消息回复
 */
public class MessageReplyRecycleAdapter extends RecyclerView.Adapter<MessageReplyRecycleAdapter.mViewHolder> {

    private Context context;
    private String user_name;
    private List<MessageReplyListBean.CommentMsgBean> list;

    public MessageReplyRecycleAdapter(Context context, String user_name, List<MessageReplyListBean.CommentMsgBean> list) {
        this.context = context;
        this.user_name = user_name;
        this.list = list;
    }

    @Override
    public mViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recycle_message_reply, parent, false);
        return new mViewHolder(view);
    }

    @Override
    public void onBindViewHolder(mViewHolder holder, final int position) {
        ImageViewUtils.displayImage(context, list.get(position).getReplyer_head(), holder.ivHead);

        holder.tvName.setText(list.get(position).getReplyer_name());
        holder.tvReply.setText(list.get(position).getContent());
        // A reply_type of 1 prefixes the quoted content as a reply to my topic post, and 2 as a
        // reply to my comment; other types set no text on tvMyReply here.
        if (list.get(position).getReply_type() == 1) {
            holder.tvMyReply.setText("回复我的主题帖：" + list.get(position).getReply_content());
        } else if (list.get(position).getReply_type() == 2) {
            holder.tvMyReply.setText("回复我的评论：" + list.get(position).getReply_content());
        }
        holder.tvDate.setText(DateUtils.getBirthDate(list.get(position).getSend_time()));

        holder.ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.toPersonpageActivity(context, list.get(position).getReplyer_id());
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only type 1 goes to the post, using to_posts_id with to_comment_id; every other
                // type, including 2, opens the floor view for to_comment_id.
                if (list.get(position).getReply_type() == 1) {
                    IntentUtils.toPostActivity(context, list.get(position).getTo_posts_id(), list.get(position).getTo_comment_id());
                } else {
                    IntentUtils.toFloorActivity(context, list.get(position).getTo_comment_id(), 0, "");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Rows map one-to-one onto the list, so changes to the list show only after the adapter is
        // notified.
        return list.size();
    }

    static class mViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.iv_head)
        ImageView ivHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_reply)
        TextView tvReply;
        @BindView(R.id.tv_my_reply)
        TextView tvMyReply;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.ll_reply)
        LinearLayout llReply;

        mViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
