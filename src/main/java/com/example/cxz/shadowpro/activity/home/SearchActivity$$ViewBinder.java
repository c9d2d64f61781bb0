/*
 * Connects SearchActivity to its layout: bind hands the activity and the lookup source to
 * InnerUnbinder, whose constructor fills nine view fields on the activity and wires four of them
 * to the activity's onClick. The unbinder keeps those four clickable views itself, so unbind can
 * remove their listeners after nulling the activity's fields. unbind works once per binding.
 */
package com.example.cxz.shadowpro.activity.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.cxz.shadowpro.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Each call makes a new unbinder, so the caller must keep the returned object to undo this
    // binding.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SearchActivity> implements Unbinder {
    protected T target;

    /**
     * These four fields hold the views that get click listeners, because unbind nulls the
     * activity's own fields before it removes the listeners.
     */
    private View view2131493083;

    private View view2131493020;

    private View view2131493085;

    private View view2131493058;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // The quoted text names the field in the exception thrown when the id is missing from source
      // or the view has another type.
      target.tvSearchType = finder.findRequiredViewAsType(source, R.id.tv_search_type, "field 'tvSearchType'", TextView.class);
      View view;
      // A clickable view is fetched once as a plain View, then cast into the field and also kept
      // here, so the field and the listener refer to the same object.
      view = finder.findRequiredView(source, R.id.ll_choose, "field 'llChoose' and method 'onClick'");
      target.llChoose = finder.castView(view, R.id.ll_choose, "field 'llChoose'");
      view2131493083 = view;
      // The debouncing listener drops rapid repeated clicks and forwards the rest to the
      // activity's single onClick, which picks its action by the view's id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.editSearch = finder.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
      view = finder.findRequiredView(source, R.id.iv_clean_search, "field 'ivCleanSearch' and method 'onClick'");
      target.ivCleanSearch = finder.castView(view, R.id.iv_clean_search, "field 'ivCleanSearch'");
      view2131493020 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_cannel, "field 'tvCannel' and method 'onClick'");
      target.tvCannel = finder.castView(view, R.id.tv_cannel, "field 'tvCannel'");
      view2131493085 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
      target.llNoData = finder.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.iv_to_top, "field 'ivToTop' and method 'onClick'");
      target.ivToTop = finder.castView(view, R.id.iv_to_top, "field 'ivToTop'");
      view2131493058 = view;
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
      // The last step below clears target, so a second unbind ends here with an exception.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvSearchType = null;
      target.llChoose = null;
      target.editSearch = null;
      target.ivCleanSearch = null;
      target.tvCannel = null;
      target.recyclerView = null;
      target.llNoData = null;
      target.ivToTop = null;
      target.swipeRefresh = null;

      // Without this step the views would keep the anonymous listeners, and those hold the
      // activity.
      view2131493083.setOnClickListener(null);
      view2131493083 = null;
      view2131493020.setOnClickListener(null);
      view2131493020 = null;
      view2131493085.setOnClickListener(null);
      view2131493085 = null;
      view2131493058.setOnClickListener(null);
      view2131493058 = null;

      this.target = null;
    }
  }
}
