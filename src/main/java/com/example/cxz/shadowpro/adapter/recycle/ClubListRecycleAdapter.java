/*
 * Feeds a RecyclerView with club rows built from the ClubListBean items in listData, plus at most
 * one footer row after the last item. The two footer flags, set through showLoadMore and
 * showLoadEnd, decide getItemCount and getItemViewType. Those view types pick the layout that
 * onCreateViewHolder inflates. onBindViewHolder fills a body row from its bean, wires the collect
 * icon to the item click listener and wires the row itself to IntentUtils. Footer rows get no
 * binding.
 */
package com.example.cxz.shadowpro.adapter.recycle;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.cxz.shadowpro.R;
import com.example.cxz.shadowpro.bean.ClubListBean;
import com.example.cxz.shadowpro.dao.UserDao;
import com.example.cxz.shadowpro.listener.MyItemClickListener;
import com.example.cxz.shadowpro.utils.ImageViewUtils;
import com.example.cxz.shadowpro.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 社团列表页面的recycleAdapter
 */

public class ClubListRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "ClubListRecycle";

    //转化类型
    protected static final int TYPE_FOOTER_END = -2;
    /**
     * The negative values keep the footer types apart from TYPE_BODY. getItemViewType returns one
     * of these three, and onCreateViewHolder switches on them.
     */
    protected static final int TYPE_FOOTER = -1;
    protected static final int TYPE_BODY = 0;

    //是否展示尾部
    private boolean loadMoreShowing = false;
    /**
     * Either flag adds one row to getItemCount. When both are set, the end footer is the one
     * shown.
     */
    private boolean loadEndShowing = false;

    //用于展示数据
    protected List<ClubListBean> listData;

    //用于加载布局文件
    protected LayoutInflater layoutInflater;

    protected Context context;

    //点击监听
    private MyItemClickListener listener;

    private String token;

    public ClubListRecycleAdapter(Context context) {
        this.context = context;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // getData returns this same list, so changes made to it reach the adapter once it is
        // notified.
        listData = new ArrayList<>();
    }

    /**
     * 设置点击监听
     */
    public void setOnItemClickListener(MyItemClickListener listener) {
        this.listener = listener;
    }

    public List<ClubListBean> getData() {
        return listData;
    }

    private int getDataSize() {
        return listData.size();
    }

    /**
     * 显示加载更多
     */
    public void showLoadMore(boolean show) {
        // Notifies only when the flag actually changes. The footer row sits right after the last
        // bean, at index getDataSize(); while the end footer holds that slot, the row only changes.
        if (loadMoreShowing != show) {
            loadMoreShowing = show;
            if (loadEndShowing) {
                notifyItemChanged(getDataSize());
            } else if (loadMoreShowing) {
                notifyItemInserted(getDataSize());
            } else {
                notifyItemRemoved(getDataSize());
            }
        }
    }

    /**
     * 显示加载结束
     */
    public void showLoadEnd(boolean show) {
        // The same slot as showLoadMore: inserted or removed at index getDataSize(), or only
        // changed while the load-more footer holds it.
        if (loadEndShowing != show) {
            loadEndShowing = show;
            if (loadMoreShowing) {
                notifyItemChanged(getDataSize());
            } else if (loadEndShowing) {
                notifyItemInserted(getDataSize());
            } else {
                notifyItemRemoved(getDataSize());
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they stay tied to a bean only while no rows are inserted,
        // removed or moved.
        return position;
    }

    @Override
    public int getItemCount() {
        // Example: with 5 beans and either footer flag set, the count is 6, and position 5 is the
        // footer row.
        return loadEndShowing || loadMoreShowing
                ? getDataSize() + 1
                : getDataSize();
    }

    @Override
    public int getItemViewType(int position) {
        // The end check comes first, so with both flags true, position getDataSize() is
        // TYPE_FOOTER_END. Every other position is a body row.
        if (loadEndShowing && position == getDataSize()) {
            return TYPE_FOOTER_END;
        } else if (loadMoreShowing && position == getDataSize()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_BODY;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            // Both footer types share FootViewHolder and differ only in the layout that is
            // inflated.
            return new FootViewHolder(layoutInflater.inflate(R.layout.item_foot, parent, false));
        } else if (viewType == TYPE_BODY) {
            return new bodyViewHolder(layoutInflater.inflate(R.layout.item_club_list, parent, false));
        } else if (viewType == TYPE_FOOTER_END) {
            return new FootViewHolder(layoutInflater.inflate(R.layout.item_foot_end, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        token=UserDao.getInstance(context).getToken();
        // Footer holders fail this check, so only body rows are bound. Here position is always
        // below getDataSize(), a valid index into listData.
        if (holder instanceof bodyViewHolder) {
            final ClubListBean bean = listData.get(position);

            // Only is_collect equal to 1 shows the selected icon; any other value shows the plain
            // one.
            ImageViewUtils.displayImage(context,bean.getLogo_pic(),((bodyViewHolder) holder).ivAvatar);
            ((bodyViewHolder) holder).tvName.setText(bean.getClub_name());
            ((bodyViewHolder) holder).tvNumber.setText("粉丝:"+bean.getFans_num());
            ((bodyViewHolder) holder).ivCollect.setImageResource(bean.getIs_collect()==1?R.drawable.icon_collection_select:R.drawable.icon_collection);

            ((bodyViewHolder) holder).ivCollect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only is_collect equal to 0 requests a collect; any other value requests a
                    // cancel. The position passed is the one captured when the row was bound.
                    // listener is used without a null check, so setOnItemClickListener must run
                    // before a collect icon is tapped.
                    if (bean.getIs_collect()==0){
                        listener.onCollect(bean.getClub_id(),position);
                    }else {
                        listener.onCancelCollect(bean.getClub_id(),position);
                    }
                }
            });

            ((bodyViewHolder) holder).rlRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap anywhere on the row root hands this bean's club id to
                    // IntentUtils.toClubActivity.
                    IntentUtils.toClubActivity(context,bean.getClub_id());
                }
            });

        }
    }


    //正常的viewHolder
    static class bodyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_root)
        RelativeLayout rlRoot;
        @BindView(R.id.iv_avatar)
        ImageView ivAvatar;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_number)
        TextView tvNumber;
        @BindView(R.id.iv_collect)
        ImageView ivCollect;

        bodyViewHolder(View view) {
            super(view);
            // Fills the @BindView fields through the matching ViewBinder, which needs every one of
            // these ids in the inflated item_club_list view.
            ButterKnife.bind(this, view);
        }

    }

    //尾部的viewHolder
    static class FootViewHolder extends RecyclerView.ViewHolder {

        /**
         * Holds no fields, since footer rows are only inflated and never bound to data.
         */
        public FootViewHolder(View view) {
            super(view);
        }
    }
}
