/*
 * Binds the personal page activity's views and its close handler to the activity's fields. bind
 * creates an InnerUnbinder, and its constructor looks up each required view in the source and
 * assigns it to the matching target field. It also attaches a debounced click listener to the
 * close image that calls the activity's no-argument onClick. unbind undoes this: it nulls every
 * field, detaches that listener and drops the target, so a second unbind throws.
 */
package com.example.cxz.shadowpro.activity.club;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.cxz.shadowpro.R;

public class PersonalPageActivity$$ViewBinder<T extends PersonalPageActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PersonalPageActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps the close view apart from target.ivClose, so unbind can still detach the listener
     * after that field has been nulled.
     */
    private View view2131493066;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.ivUserInfoBg = finder.findRequiredViewAsType(source, R.id.iv_user_info_bg, "field 'ivUserInfoBg'", ImageView.class);
      // The description string names both the field and the method, so a missing iv_close view is
      // reported against both bindings.
      view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
      target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
      view2131493066 = view;
      // The debouncing listener filters out rapid repeated taps, so one burst of clicks leads to a
      // single onClick call.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick();
        }
      });
      target.ivUserHead = finder.findRequiredViewAsType(source, R.id.iv_user_head, "field 'ivUserHead'", ImageView.class);
      target.tvUserName = finder.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
      target.ivUserSexy = finder.findRequiredViewAsType(source, R.id.iv_user_sexy, "field 'ivUserSexy'", ImageView.class);
      target.tvUserLevel = finder.findRequiredViewAsType(source, R.id.tv_user_level, "field 'tvUserLevel'", TextView.class);
      target.tvUserDescription = finder.findRequiredViewAsType(source, R.id.tv_user_description, "field 'tvUserDescription'", TextView.class);
      target.listView = finder.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // The target is cleared at the end of unbind, so this check makes a second call fail here
      // instead of writing to a detached activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivUserInfoBg = null;
      target.ivClose = null;
      target.ivUserHead = null;
      target.tvUserName = null;
      target.ivUserSexy = null;
      target.tvUserLevel = null;
      target.tvUserDescription = null;
      target.listView = null;

      // The listener is removed from the stored view rather than from target.ivClose, because that
      // field was already set to null above.
      view2131493066.setOnClickListener(null);
      view2131493066 = null;

      this.target = null;
    }
  }
}
