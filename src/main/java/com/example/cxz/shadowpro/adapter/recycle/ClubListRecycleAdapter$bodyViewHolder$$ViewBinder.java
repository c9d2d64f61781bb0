/*
 * Binds the five views of a club list bodyViewHolder by resource id, and clears them again. bind
 * returns an InnerUnbinder. Its constructor looks up each required view in source and assigns it
 * to the holder's field. Its unbind sets those fields back to null and can succeed only once.
 */
package com.example.cxz.shadowpro.adapter.recycle;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.cxz.shadowpro.R;

public class ClubListRecycleAdapter$bodyViewHolder$$ViewBinder<T extends com.example.cxz.shadowpro.adapter.recycle.ClubListRecycleAdapter.bodyViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.example.cxz.shadowpro.adapter.recycle.ClubListRecycleAdapter.bodyViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required and typed. A missing id, or a view of another class, fails here
      // with the field name in the message.
      target.ivAvatar = finder.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
      target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
      target.tvNumber = finder.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
      target.ivCollect = finder.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
      target.rlRoot = finder.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws, rather than quietly doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.ivAvatar = null;
      target.tvName = null;
      target.tvNumber = null;
      target.ivCollect = null;
      target.rlRoot = null;

      // Dropping the reference marks these bindings as cleared for the check above.
      this.target = null;
    }
  }
}
