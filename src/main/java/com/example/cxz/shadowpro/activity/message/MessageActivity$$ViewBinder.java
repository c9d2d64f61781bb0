/*
 * Connects MessageActivity's view fields and its onClick handler to the views of an inflated
 * layout through ButterKnife's Finder. bind creates an InnerUnbinder, and its constructor does all
 * the lookups: each required view is fetched by resource id, cast to the field type and stored on
 * the target. The back icon and the two message rows also get a DebouncingOnClickListener that
 * forwards to target.onClick. The unbinder keeps those three clickable views so that unbind can
 * detach their listeners, clear every bound field and drop the target; a second unbind throws.
 */
package com.example.cxz.shadowpro.activity.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.cxz.shadowpro.R;

public class MessageActivity$$ViewBinder<T extends MessageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // All binding happens in the constructor, so the returned Unbinder is the only handle for
    // undoing it later.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MessageActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; a null value marks that the bindings were already
     * cleared.
     */
    protected T target;

    /**
     * Kept apart from target.ivBack because unbind clears the target's field first and still needs
     * this reference to remove the listener.
     */
    private View ivBackView;

    private View llMessageSystemView;

    private View llMessageReplyView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails when no view has this id; the description names the field and
      // method that needed it, for the error message.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
      target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
      ivBackView = view;
      // The debouncing listener drops a click that follows another too closely, so a fast double
      // tap reaches onClick once.
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
      // Views with no click handler are looked up and cast in one call, and the unbinder does not
      // keep them.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tvTimeSystem = finder.findRequiredViewAsType(source, R.id.tv_time_system, "field 'tvTimeSystem'", TextView.class);
      target.tvMessageSystem = finder.findRequiredViewAsType(source, R.id.tv_message_system, "field 'tvMessageSystem'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_message_system, "field 'llMessageSystem' and method 'onClick'");
      target.llMessageSystem = (LinearLayout) finder.castView(view, R.id.ll_message_system, "field 'llMessageSystem'");
      llMessageSystemView = view;
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
      target.tvTimeReply = finder.findRequiredViewAsType(source, R.id.tv_time_reply, "field 'tvTimeReply'", TextView.class);
      target.tvMessageReply = finder.findRequiredViewAsType(source, R.id.tv_message_reply, "field 'tvMessageReply'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_message_reply, "field 'llMessageReply' and method 'onClick'");
      target.llMessageReply = (LinearLayout) finder.castView(view, R.id.ll_message_reply, "field 'llMessageReply'");
      llMessageReplyView = view;
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a second unbind, which would otherwise reach the view references that were
      // already set to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.tvTitle = null;
      target.tvTimeSystem = null;
      target.tvMessageSystem = null;
      target.llMessageSystem = null;
      target.tvTimeReply = null;
      target.tvMessageReply = null;
      target.llMessageReply = null;

      // Detaching the listeners breaks the path from these views back to the activity, because
      // each anonymous listener captures target.
      ivBackView.setOnClickListener(null);
      ivBackView = null;
      llMessageSystemView.setOnClickListener(null);
      llMessageSystemView = null;
      llMessageReplyView.setOnClickListener(null);
      llMessageReplyView = null;

      this.target = null;
    }
  }
}
