/*
 * Wires AgentInfoActivity for ButterKnife. The InnerUnbinder constructor finds the back button,
 * title and share view by id and stores them in the activity's fields. Clicks on back and share go
 * through debounced listeners to the same target.onClick. unbind clears the three fields, removes
 * both listeners and may run only once.
 */
package com.example.cxz.shadowpro.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.cxz.shadowpro.R;

/**
 * Binds AgentInfoActivity's views by id and routes clicks on the back and share buttons to
 * target.onClick.
 */
public class AgentInfoActivity$$ViewBinder<T extends AgentInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AgentInfoActivity> implements Unbinder {
    protected T target;

    private View ivBackView;

    /**
     * The share view is saved so unbind can detach its listener after target.tvShare has been
     * nulled.
     */
    private View tvShareView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // A missing id fails here with an exception naming the field, so the layout and the fields
      // must stay in step.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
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
      view = finder.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onClick'");
      target.tvShare = (TextView) finder.castView(view, R.id.tv_share, "field 'tvShare'");
      tvShareView = view;
      // This shares the listener shape of the back button; target.onClick tells the two apart by
      // view id.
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
      // A second call throws, because this.target is nulled at the end of the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.tvTitle = null;
      target.tvShare = null;

      ivBackView.setOnClickListener(null);
      ivBackView = null;
      tvShareView.setOnClickListener(null);
      tvShareView = null;

      this.target = null;
    }
  }
}
