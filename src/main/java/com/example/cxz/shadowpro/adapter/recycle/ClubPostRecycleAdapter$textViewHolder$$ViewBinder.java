/*
 * Does the same binding for textViewHolder and its seven views: the InnerUnbinder constructor
 * fills each field from source through Finder, and unbind nulls them and then the holder
 * reference, so unbinding twice throws.
 */
package com.example.cxz.shadowpro.adapter.recycle;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.cxz.shadowpro.R;

public class ClubPostRecycleAdapter$textViewHolder$$ViewBinder<T extends ClubPostRecycleAdapter.textViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<T>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ClubPostRecycleAdapter.textViewHolder> implements Unbinder {
    /**
     * Holds the holder only while bound; null after unbind.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Every id looked up here must exist in the text row's layout with the given widget type, or
      // binding stops at that field.
      target.rlRoot = finder.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
      target.ivAvatar = finder.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
      target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
      target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
      target.tvComment = finder.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is nulled as the last step of the first unbind, so any repeated call lands here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rlRoot = null;
      target.ivAvatar = null;
      target.tvName = null;
      target.tvTitle = null;
      target.tvContent = null;
      target.tvTime = null;
      target.tvComment = null;

      this.target = null;
    }
  }
}
