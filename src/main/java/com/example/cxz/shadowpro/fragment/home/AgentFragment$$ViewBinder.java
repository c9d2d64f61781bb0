/*
 * Binds AgentFragment's six view fields from the inflated layout and wires the to-top image to the
 * fragment's onClick. bind returns an InnerUnbinder whose constructor does the lookups. unbind
 * nulls those fields, detaches the click listener and clears its target, so a second call throws.
 */
package com.example.cxz.shadowpro.fragment.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.cxz.shadowpro.R;

public class AgentFragment$$ViewBinder<T extends AgentFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AgentFragment> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the click listener from the same view after the target's field is
     * cleared.
     */
    private View ivToTopView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.spJob = finder.findRequiredViewAsType(source, R.id.sp_job, "field 'spJob'", Spinner.class);
      target.spCity = finder.findRequiredViewAsType(source, R.id.sp_city, "field 'spCity'", Spinner.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
      target.llNoData = finder.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
      // Looked up as a plain View first, so the same instance can be cast into the field and also
      // receive the listener.
      view = finder.findRequiredView(source, R.id.iv_to_top, "field 'ivToTop' and method 'onClick'");
      target.ivToTop = (ImageView) finder.castView(view, R.id.iv_to_top, "field 'ivToTop'");
      ivToTopView = view;
      // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
      // calls onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick();
        }
      });
      target.swipeRefresh = finder.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.spJob = null;
      target.spCity = null;
      target.recyclerView = null;
      target.llNoData = null;
      target.ivToTop = null;
      target.swipeRefresh = null;

      // Detaching the listener stops a later click from calling into a fragment whose views are
      // gone.
      ivToTopView.setOnClickListener(null);
      ivToTopView = null;

      this.target = null;
    }
  }
}
