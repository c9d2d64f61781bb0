/*
 * Binds the six views of a message-reply row into the fields of
 * MessageReplyRecycleAdapter.mViewHolder and clears them again. bind creates an InnerUnbinder
 * whose constructor performs every lookup, and the Unbinder it returns is what later nulls the
 * fields.
 */
package com.example.cxz.shadowpro.adapter.recycle;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.cxz.shadowpro.R;

public class MessageReplyRecycleAdapter$mViewHolder$$ViewBinder<T extends MessageReplyRecycleAdapter.mViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MessageReplyRecycleAdapter.mViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType makes binding throw when an id is missing from the inflated layout
      // or its view is not of the given class.
      target.ivHead = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
      target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
      target.tvReply = finder.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", TextView.class);
      target.tvMyReply = finder.findRequiredViewAsType(source, R.id.tv_my_reply, "field 'tvMyReply'", TextView.class);
      target.tvDate = finder.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
      target.llReply = finder.findRequiredViewAsType(source, R.id.ll_reply, "field 'llReply'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, because the first one sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivHead = null;
      target.tvName = null;
      target.tvReply = null;
      target.tvMyReply = null;
      target.tvDate = null;
      target.llReply = null;

      this.target = null;
    }
  }
}
