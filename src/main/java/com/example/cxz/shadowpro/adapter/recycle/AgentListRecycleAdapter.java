/*
 * A RecyclerView adapter for agent cards with an optional end-of-list footer after the last agent.
 * The loadEndShowing flag, changed only through showLoadEnd, decides whether the footer row exists
 * at index list.size(). Body rows show a rounded cover, the name, the city, and one label per
 * entry in the agent's position list, rebuilt on each bind. Tapping a body row opens the agent
 * detail screen with the item's person id. In a grid, the footer position is sized to fill the
 * whole row.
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
import com.example.cxz.shadowpro.bean.AgentListDataBean;
import com.example.cxz.shadowpro.utils.ImageViewUtils;
import com.example.cxz.shadowpro.utils.IntentUtils;

import java.util.List;

public class AgentListRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private boolean loadEndShowing = false;
    private List<AgentListDataBean> list;
    private Context context;
    public AgentListRecycleAdapter(Context context, List<AgentListDataBean> list){
        this.context = context;
        this.list = list;
    }
    @Override
    public int getItemViewType(int position) {
        // With the flag set and 3 agents, position 3 has the footer type and 0 to 2 have the body
        // type.
        return loadEndShowing && position == getDataSize() ? TYPE_FOOTER_END : TYPE_BODY;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == TYPE_FOOTER_END)
            return new FootViewHolder( LayoutInflater.from(context)
                    .inflate(R.layout.layout_foot_end_home, parent, false));
        else if (viewType == TYPE_BODY)
            return new mViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.item_recycle_agent_list, parent, false));
            // Only the two types above are produced by getItemViewType, so this line is not
            // reached for them.
            return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Footer rows are left as inflated, with no data to bind.
        if (holder.getItemViewType() == TYPE_BODY){
            // The cover is drawn through the rounded-image helper rather than the plain one used
            // for actors.
            ImageViewUtils.displayRoundedImage(context,list.get(position).getCover_pic(),((mViewHolder)holder).ivImg);
            ((mViewHolder)holder).tvName.setText(list.get(position).getName());
            ((mViewHolder)holder).tvCity.setText(list.get(position).getCity());

            LayoutInflater mInflater = LayoutInflater.from(context);
            ((mViewHolder)holder).llLabel.removeAllViews();
            // Each string in the agent's position list becomes one label view inflated into the
            // label row; an empty list leaves the row empty.
            for (int i = 0; i < list.get(position).getPosition().size();i ++){
                View view = mInflater.inflate(R.layout.item_textview_agent_label, ((mViewHolder)holder).llLabel, false);
                TextView txt = ((TextView)view.findViewById(R.id.tv_label));
                txt.setText(list.get(position).getPosition().get(i));
                ((mViewHolder)holder).llLabel.addView(view);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click reads the list at the position captured during binding.
                    IntentUtils.toAgentInfoActivity(context, list.get(position).getFilm_tv_person_id());
                }
            });
        }
    }
    // 适配gridLayoutManager 脚布局占满
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // The span lookup is set only when the manager is already a GridLayoutManager at attach
        // time.
        if(manager instanceof GridLayoutManager){
            final GridLayoutManager layout = (GridLayoutManager) manager;
            GridLayoutManager.SpanSizeLookup mGridSpanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The footer index takes every span, for example 3 columns when getSpanCount
                    // is 3, and every agent takes one column.
                    return position == list.size()? layout.getSpanCount(): 1;
                }
            };
            layout.setSpanSizeLookup(mGridSpanSizeLookup);
        }
    }
    @Override
    public int getItemCount() {
        // With the footer shown, one more row than the data is reported, so 3 agents give 4 rows.
        return loadEndShowing?getDataSize() + 1:list.size();
    }

    static class mViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_city)
        TextView tvCity;
        @BindView(R.id.ll_label)
        LinearLayout llLabel;
        mViewHolder(View view){
            super(view);
            // Binding fills the four annotated fields and fails if the row layout lacks any of
            // those ids.
            ButterKnife.bind(this,view);
        }
    }

    static class FootViewHolder extends RecyclerView.ViewHolder{
        public FootViewHolder(View view){
            super(view);
        }
    }

    public void showLoadEnd(boolean isShow) {
        // An unchanged flag causes no notification, so the adapter never reports a footer insert
        // or removal that did not happen.
        if(loadEndShowing == isShow)
            return;
        loadEndShowing = isShow;
        // The footer's index equals the data size both before the insert and after the flag is
        // cleared, so the same index serves both notifications.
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
     * The body type is 0 and the footer type is -1; the two must stay distinct because view
     * creation branches on them.
     */
    protected static final int TYPE_FOOTER_END = -1;
}
