/*
 * Binds the collected-posts screen's views to the activity's fields and sends clicks on the back
 * icon, the right-hand title text and the scroll-to-top icon to its one onClick method. bind
 * returns an InnerUnbinder whose constructor does all the lookups at once. Its unbind reverses
 * them. The three clickable views are kept in fields so their listeners can be removed at that
 * point.
 */
package com.example.cxz.shadowpro.activity.mine;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.cxz.shadowpro.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class MyCollectPostActivity$$ViewBinder<T extends com.example.cxz.shadowpro.activity.mine.MyCollectPostActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The caller keeps the returned object and calls unbind on it to undo the bindings.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.example.cxz.shadowpro.activity.mine.MyCollectPostActivity> implements Unbinder {
    /**
     * unbind sets this to null, which is how a second unbind call is detected.
     */
    protected T target;

    private View view2131492979;

    private View view2131493073;

    private View view2131493058;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description string names the field and the method in the error raised when the layout
      // lacks this view.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
      target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
      view2131492979 = view;
      // The listener drops rapid repeat clicks and passes the view to onClick, which tells the
      // three buttons apart by id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
      target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
      view2131493073 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // The view is cast to the swipe-menu list type, so the view in the layout must be that class
      // or the bind fails.
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SwipeMenuRecyclerView.class);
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
      // The field is copied to a local so the null check and the clearing below use the same
      // reference.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.tvTitle = null;
      target.tvRight = null;
      target.recyclerView = null;
      target.llNoData = null;
      target.ivToTop = null;
      target.swipeRefresh = null;

      // The listeners capture target, so they are removed along with the stored views.
      view2131492979.setOnClickListener(null);
      view2131492979 = null;
      view2131493073.setOnClickListener(null);
      view2131493073 = null;
      view2131493058.setOnClickListener(null);
      view2131493058 = null;

      this.target = null;
    }
  }
}
