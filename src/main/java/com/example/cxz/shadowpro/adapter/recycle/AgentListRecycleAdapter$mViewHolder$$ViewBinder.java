/*
 * A Butter Knife binder for an agent list row holder: its constructor assigns four required views,
 * found by id and type, to the holder's fields. unbind nulls those same four fields and the
 * target, and refuses a second call.
 */
package com.example.cxz.shadowpro.adapter.recycle;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.cxz.shadowpro.R;

public class AgentListRecycleAdapter$mViewHolder$$ViewBinder<T extends AgentListRecycleAdapter.mViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AgentListRecycleAdapter.mViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup throws with the quoted field name if the row lacks the id or the view has
      // another type.
      target.ivImg = finder.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
      target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
      target.tvCity = finder.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
      target.llLabel = finder.findRequiredViewAsType(source, R.id.ll_label, "field 'llLabel'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      // The null target shows unbind has already run, so a repeat call is rejected.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivImg = null;
      target.tvName = null;
      target.tvCity = null;
      target.llLabel = null;

      // Clearing the target releases the holder and makes any later unbind fail at the check
      // above.
      this.target = null;
    }
  }
}
