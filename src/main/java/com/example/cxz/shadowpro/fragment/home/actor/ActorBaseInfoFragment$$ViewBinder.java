/*
 * Binds the views of an ActorBaseInfoFragment's layout into its fields, wires its clicks, and
 * later undoes both. bind hands the finder, target and source to InnerUnbinder. Its constructor
 * looks up each required view by id, casts it and stores it on the target. The iv_down and
 * tv_check views are also kept locally, so the click listeners that forward to target.onClick can
 * be detached later. unbind reverses all of this once: it nulls every bound field, clears both
 * listeners and drops the target, so a second call throws.
 */
package com.example.cxz.shadowpro.fragment.home.actor;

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

public class ActorBaseInfoFragment$$ViewBinder<T extends ActorBaseInfoFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target between bind and unbind; a null target marks the bindings as already
   * released.
   */
  protected static class InnerUnbinder<T extends ActorBaseInfoFragment> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the iv_down listener even after the target's ivDown field has been
     * nulled.
     */
    private View view2131493124;

    private View view2131493133;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
      // The raw view is fetched first and cast separately because it is needed both for the field
      // and for attaching the click listener.
      view2131493124 = finder.findRequiredView(source, R.id.iv_down, "field 'ivDown' and method 'onClick'");
      target.ivDown = finder.castView(view2131493124, R.id.iv_down, "field 'ivDown'");
      // The debouncing listener drops a repeat click that comes before the previous one has been
      // handled. It then forwards to onClick, which switches on the view id.
      view2131493124.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.tvSex = finder.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
      target.tvHeigh = finder.findRequiredViewAsType(source, R.id.tv_heigh, "field 'tvHeigh'", TextView.class);
      target.tvWeight = finder.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
      target.tvType = finder.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
      target.tvCity = finder.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
      target.tvSchool = finder.findRequiredViewAsType(source, R.id.tv_school, "field 'tvSchool'", TextView.class);
      target.tvMajor = finder.findRequiredViewAsType(source, R.id.tv_major, "field 'tvMajor'", TextView.class);
      target.tvSkill = finder.findRequiredViewAsType(source, R.id.tv_skill, "field 'tvSkill'", TextView.class);
      target.llInfo = finder.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
      view2131493133 = finder.findRequiredView(source, R.id.tv_check, "field 'tvCheck' and method 'onClick'");
      target.tvCheck = finder.castView(view2131493133, R.id.tv_check, "field 'tvCheck'");
      view2131493133.setOnClickListener(new DebouncingOnClickListener() {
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
      // Stops a second unbind early; without it the second call would fail on the already-nulled
      // listener views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvName = null;
      target.ivDown = null;
      target.tvSex = null;
      target.tvHeigh = null;
      target.tvWeight = null;
      target.tvType = null;
      target.tvCity = null;
      target.tvSchool = null;
      target.tvMajor = null;
      target.tvSkill = null;
      target.llInfo = null;
      target.tvCheck = null;
      target.lvTimePlan = null;
      target.tvNoPlan = null;
      target.tvDescription = null;

      // Removing the listeners stops these views from holding the anonymous listeners, which
      // capture the target.
      view2131493124.setOnClickListener(null);
      view2131493124 = null;
      view2131493133.setOnClickListener(null);
      view2131493133 = null;

      this.target = null;
    }
  }
}
