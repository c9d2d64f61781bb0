/*
 * Wires LoginActivity for ButterKnife. The InnerUnbinder constructor finds the back button, title,
 * the mobile and password inputs and the login button by id, and stores them in the activity's
 * fields. Only the back and login views get listeners, both debounced and both forwarding to
 * target.onClick, which tells them apart by id. unbind nulls all five fields, removes the two
 * listeners and may run only once.
 */
package com.example.cxz.shadowpro.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.cxz.shadowpro.R;

/**
 * Binds LoginActivity's views by id and routes clicks on the back and login buttons to
 * target.onClick.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends LoginActivity> implements Unbinder {
    protected T target;

    /**
     * The two clickable views are held here so unbind can detach their listeners after the
     * target's fields are cleared.
     */
    private View ivBackView;

    private View tvLoginView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each required lookup throws if its id is missing from the layout, naming the field in the
      // message, and this stops bind part way.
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
      // The two input fields are only assigned and get no click handling, so unbind just nulls
      // them.
      target.etMobile = finder.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
      target.etPassword = finder.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
      view = finder.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
      target.tvLogin = (TextView) finder.castView(view, R.id.tv_login, "field 'tvLogin'");
      tvLoginView = view;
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
      // A second unbind throws, because this.target is nulled at the end of the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.tvTitle = null;
      target.etMobile = null;
      target.etPassword = null;
      target.tvLogin = null;

      // Listeners are removed through the saved references, since target.ivBack and target.tvLogin
      // are already null at this point.
      ivBackView.setOnClickListener(null);
      ivBackView = null;
      tvLoginView.setOnClickListener(null);
      tvLoginView = null;

      this.target = null;
    }
  }
}
