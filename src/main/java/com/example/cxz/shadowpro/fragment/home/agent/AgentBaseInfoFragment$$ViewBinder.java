/*
 * Wires AgentBaseInfoFragment's annotated fields to the views found in a given source, and sends
 * clicks on iv_down and tv_check to its onClick. bind creates an InnerUnbinder. Its constructor
 * looks up each view by id, assigns it to the target and keeps the two clickable views. unbind
 * later detaches their listeners and nulls every field. Each unbinder can be unbound only once,
 * and a second call throws.
 */
package com.example.cxz.shadowpro.fragment.home.agent;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.cxz.shadowpro.R;
import com.example.cxz.shadowpro.view.NoScrollListView;

public class AgentBaseInfoFragment$$ViewBinder<T extends AgentBaseInfoFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the two clickable views between bind and unbind; a null target marks the
   * bindings as cleared.
   */
  protected static class InnerUnbinder<T extends AgentBaseInfoFragment> implements Unbinder {
    protected T target;

    /**
     * Kept only so that unbind can remove the click listener set on iv_down.
     */
    private View view2131493124;

    private View view2131493133;

    /**
     * Every lookup is required, and the quoted field text names what failed when an id is missing
     * from source. iv_down and tv_check are fetched as plain views first, so the same instance can
     * be cast, stored and given a listener.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
      view = finder.findRequiredView(source, R.id.iv_down, "field 'ivDown' and method 'onClick'");
      target.ivDown = (ImageView) finder.castView(view, R.id.iv_down, "field 'ivDown'");
      view2131493124 = view;
      // Passes the clicked view to target.onClick, which tells the two clickable views apart by
      // id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.tvSex = finder.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
      target.tvCity = finder.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
      target.tvJob = finder.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
      target.llInfo = finder.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.tv_check, "field 'tvCheck' and method 'onClick'");
      target.tvCheck = (TextView) finder.castView(view, R.id.tv_check, "field 'tvCheck'");
      view2131493133 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.lvTimePlan = finder.findRequiredViewAsType(source, R.id.lv_time_plan, "field 'lvTimePlan'", NoScrollListView.class);
      target.tvNoPlan = finder.findRequiredViewAsType(source, R.id.tv_no_plan, "field 'tvNoPlan'", TextView.class);
      target.tvDescription = finder.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Stops a second unbind, since this.target is set to null as the last step.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvName = null;
      target.ivDown = null;
      target.tvSex = null;
      target.tvCity = null;
      target.tvJob = null;
      target.llInfo = null;
      target.tvCheck = null;
      target.lvTimePlan = null;
      target.tvNoPlan = null;
      target.tvDescription = null;

      // The listeners are removed before the references are dropped, so the views stop holding the
      // anonymous listeners that capture target.
      view2131493124.setOnClickListener(null);
      view2131493124 = null;
      view2131493133.setOnClickListener(null);
      view2131493133 = null;

      this.target = null;
    }
  }
}
