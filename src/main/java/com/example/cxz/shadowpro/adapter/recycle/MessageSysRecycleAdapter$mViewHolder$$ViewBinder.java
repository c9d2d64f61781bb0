/*
 * Fills a MessageSysRecycleAdapter.mViewHolder's content and date text views from the row view
 * passed as source, and returns an InnerUnbinder that nulls them again. No click listeners are
 * set, so unbinding only clears the two fields and the held holder.
 */
package com.example.cxz.shadowpro.adapter.recycle;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.cxz.shadowpro.R;

/**
 * Binder for MessageSysRecycleAdapter.mViewHolder; it fills the holder's two view fields from the
 * row's view.
 */
public class MessageSysRecycleAdapter$mViewHolder$$ViewBinder<T extends MessageSysRecycleAdapter.mViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MessageSysRecycleAdapter.mViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Both lookups are required: a row layout lacking either id makes binding fail while the
      // holder is being built.
      target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
      target.tvDate = finder.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // unbind works once; after it nulls target, a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvContent = null;
      target.tvDate = null;

      this.target = null;
    }
  }
}
