/*
 * Feeds a RecyclerView a list of posts, each drawn as a text row or a picture row, plus at most
 * one trailing footer row for "loading more" or "end of list". getItemViewType picks the row kind
 * from the two footer flags and the post's first picture URL, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills the holder. A tap on a post row opens
 * PostDetailActivity with the post id, and a tap on the avatar opens the author's page. getData
 * returns the live list, so what is changed through it is what gets drawn, with no notification
 * sent for it.
 */
package com.example.cxz.shadowpro.adapter.recycle;

import android.content.Context;
import android.content.Intent;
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
import com.example.cxz.shadowpro.activity.club.PostDetailActivity;
import com.example.cxz.shadowpro.bean.PostListBean;
import com.example.cxz.shadowpro.utils.DateUtils;
import com.example.cxz.shadowpro.utils.DensityUtil;
import com.example.cxz.shadowpro.utils.ImageViewUtils;
import com.example.cxz.shadowpro.utils.IntentUtils;
import com.example.cxz.shadowpro.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ClubPostRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "ClubPostRecycleAdapter";
    protected Context context;
    /**
     * Replaced with a new instance on every picture bind; within one bind the same instance is
     * shared by all visible images, so they share one size and margin.
     */
    private LinearLayout.LayoutParams imageParams;
    protected LayoutInflater layoutInflater;
    /**
     * Its size is also the footer's position, because the footer always follows the last post.
     */
    protected List<PostListBean> data;
    // 此为普通文本帖子的ItemType
    protected static final int TYPE_TEXT = 0;
    // 此为含有图片的帖子的ItemType
    protected static final int TYPE_PIC = 1;
    // 此为footer的ItemType
    protected static final int TYPE_FOOTER = -1;
    /**
     * Checked before TYPE_FOOTER in getItemViewType, so the end layout wins when both footer flags
     * are set.
     */
    protected static final int TYPE_FOOTER_END = -2;

    /**
     * Both flags share one footer slot at index data.size(); getItemCount adds exactly one row if
     * either is true.
     */
    private boolean loadMoreShowing = false;
    private boolean loadEndShowing = false;

    public ClubPostRecycleAdapter(Context context) {//构造方法
        this.context = context;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        data = new ArrayList<>();
    }

    public List<PostListBean> getData() {
        return data;
    }

    /**
     * The footer position equals data.size(), so insert and remove are notified there. The
     * equality guard keeps a repeated call from notifying twice, and while the other footer holds
     * the one slot the row only changes, so RecyclerView's count never drifts from getItemCount.
     */
    public void showLoadMore(boolean show) {
        if (loadMoreShowing != show) {
            loadMoreShowing = show;
            // Example: with 10 posts and the end footer already at index 10, turning load-more on
            // changes row 10 instead of inserting an 11th, matching getItemCount staying at 11.
            if (loadEndShowing) notifyItemChanged(data.size());
            else if (show) notifyItemInserted(data.size());
            else notifyItemRemoved(data.size());
        }
    }

    /**
     * Notified the same way as showLoadMore, in the same slot.
     */
    public void showLoadEnd(boolean show) {
        if (loadEndShowing != show) {
            loadEndShowing = show;
            // The changed notice here makes RecyclerView rebind the slot, so the row switches
            // between the load-more and end layouts as the type priority in getItemViewType
            // dictates.
            if (loadMoreShowing) notifyItemChanged(data.size());
            else if (show) notifyItemInserted(data.size());
            else notifyItemRemoved(data.size());
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids follow position, so a post's id shifts whenever rows ahead of it are inserted or
        // removed.
        return position;
    }

    @Override
    public int getItemCount() {//重写getItemCount方法
        // Example: 10 posts with no footer gives 10; either footer, or both, gives 11.
        return !loadMoreShowing && !loadEndShowing ? data.size() : data.size() + 1;
    }

    /**
     * Footer checks come first because position data.size() has no entry in data. A post is a
     * picture row only when content_pic is non-null and its first entry is not blank, so a list
     * whose first URL is blank is drawn as text even if later URLs are set.
     */
    @Override
    public int getItemViewType(int position) {
        // 判断此项的Type
        return loadEndShowing && position == data.size() ? TYPE_FOOTER_END :
                loadMoreShowing && position == data.size() ? TYPE_FOOTER :
                        data.get(position).getContent_pic() != null && StringUtils.isNotBlank(data.get(position).getContent_pic().get(0)) ?
                                TYPE_PIC : TYPE_TEXT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {//重写onCreateViewHolder方法，返回一个自定义的ViewHolder
        // getItemViewType only returns the four types handled below, so one branch always assigns
        // a holder.
        RecyclerView.ViewHolder viewHolder = null;
        // 根据ViewType加载不同的布局
        if (viewType == TYPE_TEXT)
            viewHolder = new textViewHolder(layoutInflater.inflate(R.layout.item_post_text, parent, false));
        else if (viewType == TYPE_PIC)
            viewHolder = new picViewHolder(layoutInflater.inflate(R.layout.item_post_pic, parent, false));
        else if (viewType == TYPE_FOOTER)
            viewHolder = new FootViewHolder(layoutInflater.inflate(R.layout.item_foot, parent, false));
        else if (viewType == TYPE_FOOTER_END)
            viewHolder = new FootViewHolder(layoutInflater.inflate(R.layout.item_foot_end, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {//重写onBindViewHolder方法，绑定ViewHolder
        // Footer holders match neither branch and are shown as inflated.
        if (holder instanceof textViewHolder) {
            // bean is final so the listeners below can capture it; both listeners are replaced on
            // every bind, so a recycled row always opens the post it currently shows.
            final PostListBean bean = data.get(position);
            ((textViewHolder) holder).tvName.setText(bean.getNickname());
            ((textViewHolder) holder).tvTitle.setText(bean.getTitle());
            ((textViewHolder) holder).tvContent.setText(bean.getContent());
            ((textViewHolder) holder).tvTime.setText(DateUtils.getBirthDate(bean.getPublish_time()));
            ((textViewHolder) holder).tvComment.setText("" + bean.getComment_num());
            // The avatar is cropped to a circle; picture rows below do the same.
            ImageViewUtils.displayCircleImage(context, bean.getHead_pic(), ((textViewHolder) holder).ivAvatar);
            ((textViewHolder) holder).rlRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PostDetailActivity.class);
                    intent.putExtra(PostDetailActivity.POST_ID, bean.getPosts_id());
                    context.startActivity(intent);
                }
            });
            ((textViewHolder) holder).ivAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentUtils.toPersonpageActivity(context, bean.getUser_id());
                }
            });
        } else if (holder instanceof picViewHolder) {
            final PostListBean bean = data.get(position);
            ((picViewHolder) holder).tvName.setText(bean.getNickname());
            ((picViewHolder) holder).tvTitle.setText(bean.getTitle());
            // Visibility is set both ways because a recycled holder may still carry GONE from an
            // earlier post with blank content.
            if (StringUtils.isBlank(bean.getContent())) {
                ((picViewHolder) holder).tvContent.setVisibility(View.GONE);
            } else {
                ((picViewHolder) holder).tvContent.setVisibility(View.VISIBLE);
                ((picViewHolder) holder).tvContent.setText(bean.getContent());
            }
            ((picViewHolder) holder).tvContent.setText(bean.getContent());
            ((picViewHolder) holder).tvTime.setText(DateUtils.getBirthDate(bean.getPublish_time()));
            ((picViewHolder) holder).tvComment.setText("" + bean.getComment_num());
            ImageViewUtils.displayCircleImage(context, bean.getHead_pic(), ((picViewHolder) holder).ivAvatar);

            ((picViewHolder) holder).rlRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PostDetailActivity.class);
                    intent.putExtra(PostDetailActivity.POST_ID, bean.getPosts_id());
                    context.startActivity(intent);
                }
            });
            ((picViewHolder) holder).ivAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentUtils.toPersonpageActivity(context, bean.getUser_id());
                }
            });

            // 屏幕宽度
            int w = DensityUtil.getWindowWidthDp(context);
            // Sizes scale from a 360 dp reference width: on a 360 dp screen scale is 1 and
            // widthAndheight is 288 dp in pixels; on a 411 dp screen scale is about 1.14 and the
            // size about 329 dp.
            float scale = ((float) w) / 360;
            int widthAndheight = DensityUtil.dip2px(context,
                    288 * scale);

            // Index 0 to 8 follows ivImg1 to ivImg9, and 0 to 2 follows llImg1 to llImg3, so the
            // loop further down can address views by picture index.
            ImageView[] picHolder = new ImageView[9];
            LinearLayout[] linearLayouts = new LinearLayout[3];
            picHolder[0] = ((picViewHolder) holder).ivImg1;
            picHolder[1] = ((picViewHolder) holder).ivImg2;
            picHolder[2] = ((picViewHolder) holder).ivImg3;
            picHolder[3] = ((picViewHolder) holder).ivImg4;
            picHolder[4] = ((picViewHolder) holder).ivImg5;
            picHolder[5] = ((picViewHolder) holder).ivImg6;
            picHolder[6] = ((picViewHolder) holder).ivImg7;
            picHolder[7] = ((picViewHolder) holder).ivImg8;
            picHolder[8] = ((picViewHolder) holder).ivImg9;
            linearLayouts[0] = ((picViewHolder) holder).llImg1;
            linearLayouts[1] = ((picViewHolder) holder).llImg2;
            linearLayouts[2] = ((picViewHolder) holder).llImg3;
            // Everything is hidden first so a recycled holder shows nothing left over from its
            // previous post; each branch then reveals only the images and rows it uses.
            for (int i = 0; i < 9; i++)
                picHolder[i].setVisibility(View.GONE);
            for (int i = 0; i < 3; i++)
                linearLayouts[i].setVisibility(View.GONE);
            // One picture gets a single full-size square, two and four get half-size squares, and
            // every other count gets third-size squares filled in order.
            if (bean.getContent_pic().size() == 1) {
                imageParams = new LinearLayout.LayoutParams(widthAndheight,
                        widthAndheight);
                // Only a left margin of 2 dp is set, which spaces neighbouring images within a
                // row.
                imageParams.setMargins(DensityUtil.dip2px(context, 2), 0, 0, 0);
                ((picViewHolder) holder).llImg1.setVisibility(View.VISIBLE);

                ((picViewHolder) holder).ivImg1.setLayoutParams(imageParams);
                ((picViewHolder) holder).ivImg1.setVisibility(View.VISIBLE);
                ImageViewUtils.displayImage(context, bean.getContent_pic().get(0), ((picViewHolder) holder).ivImg1);
            } else if (bean.getContent_pic().size() == 2) {
                imageParams = new LinearLayout.LayoutParams(widthAndheight / 2,
                        widthAndheight / 2);
                imageParams.setMargins(DensityUtil.dip2px(context, 2), 0, 0, 0);
                ((picViewHolder) holder).llImg1.setVisibility(View.VISIBLE);

                ((picViewHolder) holder).ivImg1.setVisibility(View.VISIBLE);
                ((picViewHolder) holder).ivImg2.setVisibility(View.VISIBLE);
                ((picViewHolder) holder).ivImg1.setLayoutParams(imageParams);
                ((picViewHolder) holder).ivImg2.setLayoutParams(imageParams);
                ImageViewUtils.displayImage(context, bean.getContent_pic().get(0), ((picViewHolder) holder).ivImg1);
                ImageViewUtils.displayImage(context, bean.getContent_pic().get(1), ((picViewHolder) holder).ivImg2);
            } else if (bean.getContent_pic().size() == 4) {
                imageParams = new LinearLayout.LayoutParams(widthAndheight / 2,
                        widthAndheight / 2);
                imageParams.setMargins(DensityUtil.dip2px(context, 2), 0, 0, 0);
                ((picViewHolder) holder).llImg1.setVisibility(View.VISIBLE);
                ((picViewHolder) holder).llImg2.setVisibility(View.VISIBLE);

                ((picViewHolder) holder).ivImg1.setVisibility(View.VISIBLE);
                ((picViewHolder) holder).ivImg2.setVisibility(View.VISIBLE);
                ((picViewHolder) holder).ivImg4.setVisibility(View.VISIBLE);
                ((picViewHolder) holder).ivImg5.setVisibility(View.VISIBLE);
                ((picViewHolder) holder).ivImg1.setLayoutParams(imageParams);
                ((picViewHolder) holder).ivImg2.setLayoutParams(imageParams);
                ((picViewHolder) holder).ivImg4.setLayoutParams(imageParams);
                ((picViewHolder) holder).ivImg5.setLayoutParams(imageParams);
                ImageViewUtils.displayImage(context, bean.getContent_pic().get(0), ((picViewHolder) holder).ivImg1);
                ImageViewUtils.displayImage(context, bean.getContent_pic().get(1), ((picViewHolder) holder).ivImg2);
                ImageViewUtils.displayImage(context, bean.getContent_pic().get(2), ((picViewHolder) holder).ivImg4);
                ImageViewUtils.displayImage(context, bean.getContent_pic().get(3), ((picViewHolder) holder).ivImg5);
            } else {
                // Reached for three pictures or for five and more; with widthAndheight at 288 dp,
                // each cell is 96 dp.
                imageParams = new LinearLayout.LayoutParams(widthAndheight / 3,
                        widthAndheight / 3);
                imageParams.setMargins(DensityUtil.dip2px(context, 2), 0, 0, 0);
                for (int i = 0; i < bean.getContent_pic().size(); i++) {
                    picHolder[i].setVisibility(View.VISIBLE);
                    picHolder[i].setLayoutParams(imageParams);
                    // The row index is ceil((i - 2.9) / 3): i = 0..2 gives -0.97..-0.3, which
                    // rounds up to 0; i = 3..5 gives 0.03..0.7, which gives 1; i = 6..8 gives
                    // 1.03..1.7, which gives 2. Each picture therefore reveals the row that holds
                    // it, and a row stays hidden if no picture falls in it.
                    ImageViewUtils.displayImage(context, bean.getContent_pic().get(i), picHolder[i]);
                    // 每行3张图，按下标显示所在的行
                    linearLayouts[(int) Math.ceil((i - 2.9) / 3)]
                            .setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Holder for picture rows; ButterKnife.bind in the constructor fills every annotated field
     * from the item_post_pic view, so that layout must contain each id listed here.
     */
    static class picViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_avatar)
        ImageView ivAvatar;
        @BindView(R.id.tv_name)
        TextView tvName;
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
        @BindView(R.id.ll_img1)
        LinearLayout llImg1;
        @BindView(R.id.iv_img4)
        ImageView ivImg4;
        @BindView(R.id.iv_img5)
        ImageView ivImg5;
        @BindView(R.id.iv_img6)
        ImageView ivImg6;
        @BindView(R.id.ll_img2)
        LinearLayout llImg2;
        @BindView(R.id.iv_img7)
        ImageView ivImg7;
        @BindView(R.id.iv_img8)
        ImageView ivImg8;
        @BindView(R.id.iv_img9)
        ImageView ivImg9;
        @BindView(R.id.ll_img3)
        LinearLayout llImg3;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_comment)
        TextView tvComment;
        @BindView(R.id.rl_root)
        RelativeLayout rlRoot;

        picViewHolder(View view) {
            super(view);
            // Must run after super so the views are looked up in the same view the holder wraps.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for text-only rows, bound from the item_post_text view the same way as picViewHolder.
     */
    static class textViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_avatar)
        ImageView ivAvatar;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_comment)
        TextView tvComment;
        @BindView(R.id.rl_root)
        RelativeLayout rlRoot;

        textViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Has no fields because the footer layouts are never filled, which is why onBindViewHolder
     * passes over them.
     */
    static class FootViewHolder extends RecyclerView.ViewHolder {
        public FootViewHolder(final View view) {
            super(view);
        }
    }
}
