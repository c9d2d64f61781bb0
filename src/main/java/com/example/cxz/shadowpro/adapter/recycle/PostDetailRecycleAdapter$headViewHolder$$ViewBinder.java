/*
 * Connects each view field of the post's head-row holder to its view and releases them on request,
 * in the same two-step way as the comment-row binder. bind passes the holder and view source to
 * InnerUnbinder, whose constructor resolves all nineteen views immediately. A missing id or wrong
 * view type therefore fails at binding time. unbind later nulls every field and forgets the
 * holder, and calling it twice throws.
 */
package com.example.cxz.shadowpro.adapter.recycle;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.cxz.shadowpro.R;

/**
 * Returns the object that both performed the lookups and will undo them; callers keep it to call
 * unbind.
 */
public class PostDetailRecycleAdapter$headViewHolder$$ViewBinder<T extends PostDetailRecycleAdapter.headViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends 
  PostDetailRecycleAdapter.headViewHolder> implements Unbinder {
    /**
     * Non-null from construction until unbind; the null state is how a second unbind is detected.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each required lookup casts the found view to the stated class, and the quoted field name
      // appears in the error if the id is absent or the type differs.
      target.ivAvatar = finder.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
      target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
      target.tvHost = finder.findRequiredViewAsType(source, R.id.tv_host, "field 'tvHost'", TextView.class);
      target.ivDelete = finder.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
      // The stick toggle label and the post title exist only in the head row, unlike the
      // comment-row binder.
      target.tvIsTop = finder.findRequiredViewAsType(source, R.id.tv_isTop, "field 'tvIsTop'", TextView.class);
      target.tvFloor = finder.findRequiredViewAsType(source, R.id.tv_floor, "field 'tvFloor'", TextView.class);
      target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
      // Nine picture slots are bound here, against four in the comment row; the adapter indexes
      // them as an array of nine.
      target.ivImg1 = finder.findRequiredViewAsType(source, R.id.iv_img1, "field 'ivImg1'", ImageView.class);
      target.ivImg2 = finder.findRequiredViewAsType(source, R.id.iv_img2, "field 'ivImg2'", ImageView.class);
      target.ivImg3 = finder.findRequiredViewAsType(source, R.id.iv_img3, "field 'ivImg3'", ImageView.class);
      target.ivImg4 = finder.findRequiredViewAsType(source, R.id.iv_img4, "field 'ivImg4'", ImageView.class);
      target.ivImg5 = finder.findRequiredViewAsType(source, R.id.iv_img5, "field 'ivImg5'", ImageView.class);
      target.ivImg6 = finder.findRequiredViewAsType(source, R.id.iv_img6, "field 'ivImg6'", ImageView.class);
      target.ivImg7 = finder.findRequiredViewAsType(source, R.id.iv_img7, "field 'ivImg7'", ImageView.class);
      target.ivImg8 = finder.findRequiredViewAsType(source, R.id.iv_img8, "field 'ivImg8'", ImageView.class);
      target.ivImg9 = finder.findRequiredViewAsType(source, R.id.iv_img9, "field 'ivImg9'", ImageView.class);
      target.llImg = finder.findRequiredViewAsType(source, R.id.ll_img, "field 'llImg'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A repeat call throws instead of clearing fields a second time.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivAvatar = null;
      target.tvName = null;
      target.tvHost = null;
      target.ivDelete = null;
      target.tvIsTop = null;
      target.tvFloor = null;
      target.tvTime = null;
      target.tvTitle = null;
      target.tvContent = null;
      target.ivImg1 = null;
      target.ivImg2 = null;
      target.ivImg3 = null;
      target.ivImg4 = null;
      target.ivImg5 = null;
      target.ivImg6 = null;
      target.ivImg7 = null;
      target.ivImg8 = null;
      target.ivImg9 = null;
      target.llImg = null;

      // Cleared last, after every field is nulled, so the guard above only trips once everything
      // is released.
      this.target = null;
    }
  }
}
