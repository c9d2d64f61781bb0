/*
 * Attaches MessageSysActivity's back icon, title, list, empty-state panel, scroll-to-top icon and
 * refresh layout to views in the inflated layout. Each view is looked up by resource id, and
 * binding fails if one is absent. The back and scroll-to-top icons get debounced listeners that
 * forward to target.onClick. InnerUnbinder does this in its constructor and remembers the two
 * clickable views. On unbind it clears the target's six fields, removes both listeners and
 * releases the target; a repeat call throws.
 */
package com.example.cxz.shadowpro.activity.message;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.cxz.shadowpro.R;

public class MessageSysActivity$$ViewBinder<T extends MessageSysActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MessageSysActivity> implements Unbinder {
    /**
     * Set once in the constructor; unbind sets it to null, which is how a repeat call is detected.
     */
    protected T target;

    /**
     * Held separately because unbind clears target.ivBack before it removes this listener.
     */
    private View ivBackView;

    private View ivToTopView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
      // castView checks that the found view is an ImageView; the description names the field in
      // the error if it is not.
      target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
      ivBackView = view;
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
      target.llNoData = finder.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.iv_to_top, "field 'ivToTop' and method 'onClick'");
      target.ivToTop = (ImageView) finder.castView(view, R.id.iv_to_top, "field 'ivToTop'");
      ivToTopView = view;
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
      // The refresh layout has no click handler, so it is found and cast in one step and not kept
      // by the unbinder.
      target.swipeRefresh = finder.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Calling unbind twice throws here, before any view reference is used.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.tvTitle = null;
      target.recyclerView = null;
      target.llNoData = null;
      target.ivToTop = null;
      target.swipeRefresh = null;

      ivBackView.setOnClickListener(null);
      ivBackView = null;
      ivToTopView.setOnClickListener(null);
      ivToTopView = null;

      this.target = null;
    }
  }
}
