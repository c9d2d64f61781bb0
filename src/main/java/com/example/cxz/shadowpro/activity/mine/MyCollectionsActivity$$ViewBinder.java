/*
 * Binds the followed-people screen's views to the activity's fields and sends clicks on the back
 * icon and the scroll-to-top icon to its onClick method. The constructor does all the lookups at
 * once. unbind clears the fields, removes the two listeners and marks the binder as used.
 */
package com.example.cxz.shadowpro.activity.mine;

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

public class MyCollectionsActivity$$ViewBinder<T extends MyCollectionsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The caller keeps the returned object to undo the bindings later with unbind.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MyCollectionsActivity> implements Unbinder {
    protected T target;

    private View view2131492979;

    private View view2131493058;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
      target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
      view2131492979 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      // The right-hand text is bound only as a field, with no click listener, unlike on the posts
      // screen.
      target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
      // The view is bound as a plain RecyclerView, so any RecyclerView subclass in the layout
      // satisfies the cast.
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
      target.llNoData = finder.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.iv_to_top, "field 'ivToTop' and method 'onClick'");
      target.ivToTop = finder.castView(view, R.id.iv_to_top, "field 'ivToTop'");
      view2131493058 = view;
      // The debouncing listener drops rapid repeat clicks before it calls onClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.swipeRefresh = finder.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call fails here, because the first one sets target to null at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.tvTitle = null;
      target.tvRight = null;
      target.recyclerView = null;
      target.llNoData = null;
      target.ivToTop = null;
      target.swipeRefresh = null;

      // Only the two clickable views were kept, so only their listeners need removing; those
      // listeners hold target.
      view2131492979.setOnClickListener(null);
      view2131492979 = null;
      view2131493058.setOnClickListener(null);
      view2131493058 = null;

      this.target = null;
    }
  }
}
