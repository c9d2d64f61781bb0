/*
 * A Butter Knife view binder for an actor list row holder. bind creates an InnerUnbinder whose
 * constructor looks up seven views by id and assigns them to the holder's fields, with each lookup
 * required to exist and to have the given type. unbind sets those same fields to null and then
 * clears its own target reference, so a second unbind throws.
 */
package com.example.cxz.shadowpro.adapter.recycle;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.cxz.shadowpro.R;

public class ActorListRecycleAdapter$mViewHolder$$ViewBinder<T extends ActorListRecycleAdapter.mViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ActorListRecycleAdapter.mViewHolder> implements Unbinder {
    /**
     * The target is non-null from construction until unbind, and null afterwards marks the
     * bindings as cleared.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The quoted field name is the description Butter Knife uses in its error when a required
      // view is missing or has the wrong type.
      target.ivImg = finder.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
      target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
      target.ivSex = finder.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
      target.tvType = finder.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
      target.tvCity = finder.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
      target.tvHeightAndWeight = finder.findRequiredViewAsType(source, R.id.tv_height_and_weight, "field 'tvHeightAndWeight'", TextView.class);
      target.llLabel = finder.findRequiredViewAsType(source, R.id.ll_label, "field 'llLabel'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      // A second call to unbind fails here because the first call has already nulled target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivImg = null;
      target.tvName = null;
      target.ivSex = null;
      target.tvType = null;
      target.tvCity = null;
      target.tvHeightAndWeight = null;
      target.llLabel = null;

      // Dropping the reference lets the holder be released and arms the check above.
      this.target = null;
    }
  }
}
