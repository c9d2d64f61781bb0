/*
 * A RecyclerView adapter for actor cards, with an optional footer row marking the end of the list.
 * loadEndShowing decides whether getItemCount adds one row and whether position list.size() has
 * the footer type. onBindViewHolder fills only body rows and rebuilds the label chips on every
 * bind. onAttachedToRecyclerView makes that footer position span the full grid width. showLoadEnd
 * is the only place the flag changes, and it sends the matching insert or remove notification.
 */
package com.example.cxz.shadowpro.adapter.recycle;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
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
import com.example.cxz.shadowpro.bean.ActorListDataBean;
import com.example.cxz.shadowpro.utils.ImageViewUtils;
import com.example.cxz.shadowpro.utils.IntentUtils;

import java.util.List;

public class ActorListRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * This flag is changed only in showLoadEnd, which keeps getItemCount and the insert or remove
     * notifications in step.
     */
    private boolean loadEndShowing = false;
    private List<ActorListDataBean> list;
    private Context context;
    public ActorListRecycleAdapter(Context context, List<ActorListDataBean> list){
        this.context = context;
        this.list = list;
    }
    @Override
    public int getItemViewType(int position) {
        // The footer is only possible at the index just past the data; with 5 actors and the flag
        // set, position 5 is the footer and positions 0 to 4 are bodies.
        return loadEndShowing && position == getDataSize() ? TYPE_FOOTER_END : TYPE_BODY;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == TYPE_FOOTER_END)
            return new FootViewHolder( LayoutInflater.from(context)
                    .inflate(R.layout.layout_foot_end_home, parent, false));
        else if (viewType == TYPE_BODY)
            return new mViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.item_recycle_actor_list, parent, false));
            // getItemViewType only yields TYPE_FOOTER_END or TYPE_BODY, so one of the branches
            // above always matches.
            return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder,final int position) {
        // Footer holders show static content, so binding does nothing for them.
        if (holder.getItemViewType() == TYPE_BODY){

            ImageViewUtils.displayImage(context,list.get(position).getCover_pic(),((mViewHolder)holder).ivImg);
            ((mViewHolder)holder).tvName.setText(list.get(position).getName());
            ((mViewHolder)holder).ivSex.setImageResource(list.get(position).getSex() == 0?R.drawable.icon_male:R.drawable.icon_female);
            ((mViewHolder)holder).tvType.setText(list.get(position).getAct_range());
            ((mViewHolder)holder).tvCity.setText(list.get(position).getCity());
            ((mViewHolder)holder).tvHeightAndWeight.setText(list.get(position).getStature() + "      " + list.get(position).getWeight());

            List<String> strong_point = list.get(position).getStrong_point();
            LayoutInflater mInflater = LayoutInflater.from(context);
            ((mViewHolder)holder).llLabel.removeAllViews();
            for (int i = 0;i < strong_point.size();i ++){
                // The label is inflated with the row's LinearLayout as parent but not attached, so
                // its layout params come from that parent, and it is then added explicitly.
                View view = mInflater.inflate(R.layout.item_textview_actor_label,
                        ((mViewHolder)holder).llLabel, false);
                TextView tvLabel = ((TextView)view.findViewById(R.id.tv_label));
                tvLabel.setText(strong_point.get(i));
                ((mViewHolder)holder).llLabel.addView(view);
            }


            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is captured when the row is bound; the list entry at that index
                    // is read at click time.
                    IntentUtils.toActorInfoActivity(context, list.get(position).getActor_id());
                }
            });
        }
    }

    // 适配gridLayoutManager 脚布局占满
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The lookup is installed only if a GridLayoutManager is already set when the adapter
        // attaches; a manager set later does not get it.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if(manager instanceof GridLayoutManager){
            final GridLayoutManager layout = (GridLayoutManager) manager;
            GridLayoutManager.SpanSizeLookup mGridSpanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // With a span count of 2 and 4 actors, position 4 (the footer) spans 2 columns
                    // and every actor takes 1.
                    return position == list.size()? layout.getSpanCount(): 1;
                }
            };
            layout.setSpanSizeLookup(mGridSpanSizeLookup);
        }
    }

    @Override
    public int getItemCount() {
        // With the footer shown, the count is the data size plus one; for example, 5 actors give 6
        // rows.
        return loadEndShowing?getDataSize() + 1:list.size();
    }

    static class mViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_sex)
        ImageView ivSex;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_city)
        TextView tvCity;
        @BindView(R.id.tv_height_and_weight)
        TextView tvHeightAndWeight;
        @BindView(R.id.ll_label)
        LinearLayout llLabel;
        mViewHolder(View view){
            super(view);
            // This fills the @BindView fields through the generated binder, which fails if any of
            // the ids are missing from the row layout.
            ButterKnife.bind(this,view);
        }
    };

    static class FootViewHolder extends RecyclerView.ViewHolder{
        public FootViewHolder(View view){
            super(view);
        }
    }

    public void showLoadEnd(boolean isShow) {
        // Returning early on an unchanged flag avoids notifying an insert or remove that did not
        // happen.
        if(loadEndShowing == isShow)
            return;
        loadEndShowing = isShow;
        // Both notifications use index data size, the footer's slot, so the insert happens after
        // the flag is set and the remove after it is cleared.
        if(isShow)
            notifyItemInserted(getDataSize());
        else
            notifyItemRemoved(getDataSize());
    }

    private int getDataSize() {
        return list.size();
    }

    protected static final int TYPE_BODY = 0x0000;
    /**
     * Footer and body types must differ, because getItemViewType and onCreateViewHolder choose
     * layouts by these values.
     */
    protected static final int TYPE_FOOTER_END = -1;
}
