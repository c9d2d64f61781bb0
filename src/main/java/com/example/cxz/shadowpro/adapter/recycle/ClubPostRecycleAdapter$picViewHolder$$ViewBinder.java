/*
 * Connects a picViewHolder to the views of its item layout and later disconnects it. bind hands
 * the work to InnerUnbinder, whose constructor looks up each id in the source through Finder,
 * casts the view to the declared widget class and stores it in the matching holder field. The
 * unbinder keeps the holder until unbind nulls every one of those fields and then its own
 * reference, so each bind pairs with exactly one unbind.
 */
package com.example.cxz.shadowpro.adapter.recycle;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.cxz.shadowpro.R;

public class ClubPostRecycleAdapter$picViewHolder$$ViewBinder<T extends ClubPostRecycleAdapter.picViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // All lookups run inside the constructor, so an unbinder is returned only after every field
    // has been set.
    return new InnerUnbinder<T>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ClubPostRecycleAdapter.picViewHolder> implements Unbinder {
    /**
     * Non-null from construction until unbind; null afterwards marks these bindings as cleared.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each required lookup throws when the id is absent from source, and the quoted field name
      // goes into that error, so binding stops at the first missing view with the earlier fields
      // already assigned.
      target.ivAvatar = finder.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
      target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
      target.ivImg1 = finder.findRequiredViewAsType(source, R.id.iv_img1, "field 'ivImg1'", ImageView.class);
      target.ivImg2 = finder.findRequiredViewAsType(source, R.id.iv_img2, "field 'ivImg2'", ImageView.class);
      target.ivImg3 = finder.findRequiredViewAsType(source, R.id.iv_img3, "field 'ivImg3'", ImageView.class);
      target.llImg1 = finder.findRequiredViewAsType(source, R.id.ll_img1, "field 'llImg1'", LinearLayout.class);
      target.ivImg4 = finder.findRequiredViewAsType(source, R.id.iv_img4, "field 'ivImg4'", ImageView.class);
      target.ivImg5 = finder.findRequiredViewAsType(source, R.id.iv_img5, "field 'ivImg5'", ImageView.class);
      target.ivImg6 = finder.findRequiredViewAsType(source, R.id.iv_img6, "field 'ivImg6'", ImageView.class);
      target.llImg2 = finder.findRequiredViewAsType(source, R.id.ll_img2, "field 'llImg2'", LinearLayout.class);
      target.ivImg7 = finder.findRequiredViewAsType(source, R.id.iv_img7, "field 'ivImg7'", ImageView.class);
      target.ivImg8 = finder.findRequiredViewAsType(source, R.id.iv_img8, "field 'ivImg8'", ImageView.class);
      target.ivImg9 = finder.findRequiredViewAsType(source, R.id.iv_img9, "field 'ivImg9'", ImageView.class);
      target.llImg3 = finder.findRequiredViewAsType(source, R.id.ll_img3, "field 'llImg3'", LinearLayout.class);
      target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
      target.tvComment = finder.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
      target.rlRoot = finder.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind fails here, because the last step below nulls target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivAvatar = null;
      target.tvName = null;
      target.tvTitle = null;
      target.tvContent = null;
      target.ivImg1 = null;
      target.ivImg2 = null;
      target.ivImg3 = null;
      target.llImg1 = null;
      target.ivImg4 = null;
      target.ivImg5 = null;
      target.ivImg6 = null;
      target.llImg2 = null;
      target.ivImg7 = null;
      target.ivImg8 = null;
      target.ivImg9 = null;
      target.llImg3 = null;
      target.tvTime = null;
      target.tvComment = null;
      target.rlRoot = null;

      // Clearing the reference releases the holder and arms the guard above for any later call.
      this.target = null;
    }
  }
}
