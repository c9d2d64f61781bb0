/*
 * Shows system messages in a RecyclerView, one row each with the message text and its send time.
 * onCreateViewHolder inflates the row, and mViewHolder binds its two text views through
 * ButterKnife. onBindViewHolder then fills them from the list entry at that position, passing the
 * time through DateUtils.getBirthDate.
 */
package com.example.cxz.shadowpro.adapter.recycle;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.cxz.shadowpro.R;
import com.example.cxz.shadowpro.bean.MessageSysListBean;
import com.example.cxz.shadowpro.utils.DateUtils;

import java.util.List;

/**
 * Describe:系统消息
 */
public class MessageSysRecycleAdapter extends RecyclerView.Adapter<MessageSysRecycleAdapter.mViewHolder> {

    private Context context;
    private List<MessageSysListBean.SysmsgInfoBean> list;

    /**
     * The list is kept by reference, so binding and the item count follow its current contents.
     */
    public MessageSysRecycleAdapter(Context context, List<MessageSysListBean.SysmsgInfoBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public mViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, so RecyclerView adds the row itself and the
        // item layout's params still apply.
        View view = LayoutInflater.from(context).inflate(R.layout.item_message_sys, parent, false);
        return new mViewHolder(view);
    }

    @Override
    public void onBindViewHolder(mViewHolder holder, int position) {
        holder.tvContent.setText(list.get(position).getContent());
        // send_time goes to DateUtils.getBirthDate as the bean returns it, so the shown format is
        // whatever that helper produces.
        holder.tvDate.setText(DateUtils.getBirthDate(list.get(position).getSend_time()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class mViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_date)
        TextView tvDate;

        mViewHolder(View view) {
            super(view);
            // Binding runs once per holder, at creation, so rebinding the holder to another
            // position only sets its text.
            ButterKnife.bind(this, view);
        }
    }
}
