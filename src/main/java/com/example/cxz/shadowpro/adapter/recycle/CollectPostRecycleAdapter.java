/*
 * Adapts a list of CollectPostDataBean entries to swipeable RecyclerView rows showing a collected
 * post's title, poster name, comment count and unread marker. SwipeMenuAdapter gets the row
 * content from onCreateContentView and the holder from onCompatCreateViewHolder, and
 * onBindViewHolder fills the holder from the bean at the position. Each row wires two clicks: the
 * delete icon asks for confirmation and then cancels the collection through CollectUtils, and the
 * row opens the post unless the adapter is in edit mode.
 */
package com.example.cxz.shadowpro.adapter.recycle;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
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
import com.example.cxz.shadowpro.bean.CollectPostDataBean;
import com.example.cxz.shadowpro.utils.CollectUtils;
import com.example.cxz.shadowpro.utils.DialogUtils;
import com.example.cxz.shadowpro.utils.IntentUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;

import java.util.List;

/**
 * Describe:收藏贴
 */
public class CollectPostRecycleAdapter extends SwipeMenuAdapter<CollectPostRecycleAdapter.mViewHolder> {

    private Context context;
    private List<CollectPostDataBean> list;
    // 编辑状态
    private boolean isEdit;

    /**
     * Passed unchanged to CollectUtils.collectionCancel when a deletion is confirmed.
     */
    private Handler handler;


    public CollectPostRecycleAdapter(Context context, List<CollectPostDataBean> list, boolean isEdit, Handler handler) {
        this.context = context;
        this.list = list;
        this.isEdit = isEdit;
        this.handler = handler;
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.item_recycle_collect_post, parent, false);
    }

    @Override
    public mViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        return new mViewHolder(realContentView);
    }

    @Override
    public void onBindViewHolder(mViewHolder holder, final int position) {
        holder.tvTitle.setText(list.get(position).getTitle());

        holder.tvName.setText(list.get(position).getPoster_name());
        holder.tvCount.setText(list.get(position).getComment_num() + "");
        // Only an is_news value of exactly 1 shows the marker; INVISIBLE rather than GONE keeps
        // the marker's space in the layout.
        holder.ivPoint.setVisibility(list.get(position).getIs_news() == 1 ? View.VISIBLE : View.INVISIBLE);

        // isEdit is set only in the constructor, so all rows of one adapter share the same mode:
        // delete icon shown and llItem re-laid out, or icon gone.
        if (isEdit) {
            holder.ivDelete.setVisibility(View.VISIBLE);
            // The -72 right margin is in pixels and lets the item extend 72 pixels past its
            // parent's right edge.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 0, -72, 0);
            holder.llItem.setLayoutParams(lp);
        } else {
            holder.ivDelete.setVisibility(View.GONE);
        }
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.getInstance(context).showErrorDialog("是否删除收藏贴？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The type string "comment" and the row's for_id name the collection to
                        // cancel. The list is not changed here, so the row stays until the caller
                        // updates the list and notifies the adapter.
                        CollectUtils.collectionCancel(context, "comment", list.get(position).getFor_id(), handler);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
            }
        });


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While editing, tapping the row does nothing, so only the delete icon responds.
                if (!isEdit) {
                    IntentUtils.toPostActivity(context, list.get(position).getPosts_id(), list.get(position).getFor_id());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class mViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_delete)
        ImageView ivDelete;
        @BindView(R.id.iv_point)
        ImageView ivPoint;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_count)
        TextView tvCount;
        @BindView(R.id.ll_item)
        RelativeLayout llItem;

        mViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
