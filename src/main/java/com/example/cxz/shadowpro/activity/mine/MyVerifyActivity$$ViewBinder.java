/*
 * Binds the verification screen's views into the fields of a MyVerifyActivity. The constructor
 * looks up every view by id in the given source, casts it to its field's type and stores it on the
 * target. Six of those views also get a click listener, and each one forwards to the activity's
 * single onClick. The binder keeps its own references to those six views so that unbind can detach
 * their listeners, clear every target field and mark itself as cleared.
 */
package com.example.cxz.shadowpro.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.cxz.shadowpro.R;

public class MyVerifyActivity$$ViewBinder<T extends com.example.cxz.shadowpro.activity.mine.MyVerifyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // All lookups run in the InnerUnbinder constructor, so the layout must already be set on
    // source when bind is called, or the first missing id fails.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.example.cxz.shadowpro.activity.mine.MyVerifyActivity> implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, and that null is how a second unbind is
     * detected.
     */
    protected T target;

    /**
     * These six fields hold only the views that got click listeners, so unbind can remove those
     * listeners after the target fields are already cleared.
     */
    private View ivBackView;

    private View llWorkView;

    private View ivCardFrontView;

    private View ivCardBackView;

    private View ivResumeView;

    private View btnSubmitVerifyView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails with this description, naming both the field and the method, when
      // the id is absent from source.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
      // castView checks that the found view really is an ImageView and reports the field name if
      // it is not.
      target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
      ivBackView = view;
      // The debouncing listener ignores repeat clicks that arrive in quick succession, so one tap
      // runs onClick once rather than, for example, opening the image picker twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // Views without a click handler are fetched already typed, and no extra reference is kept
      // because unbind only needs to null the target field.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.editName = finder.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
      target.editPhone = finder.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
      target.editEmail = finder.findRequiredViewAsType(source, R.id.edit_email, "field 'editEmail'", EditText.class);
      target.editReference = finder.findRequiredViewAsType(source, R.id.edit_reference, "field 'editReference'", EditText.class);
      target.editReferencePhone = finder.findRequiredViewAsType(source, R.id.edit_reference_phone, "field 'editReferencePhone'", EditText.class);
      target.tvWork = finder.findRequiredViewAsType(source, R.id.tv_work, "field 'tvWork'", TextView.class);
      // The same find, cast, store and listen pattern repeats for each remaining clickable view,
      // and all of them call the same target.onClick, which tells them apart by view id.
      view = finder.findRequiredView(source, R.id.ll_work, "field 'llWork' and method 'onClick'");
      target.llWork = (LinearLayout) finder.castView(view, R.id.ll_work, "field 'llWork'");
      llWorkView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_card_front, "field 'ivCardFront' and method 'onClick'");
      target.ivCardFront = (ImageView) finder.castView(view, R.id.iv_card_front, "field 'ivCardFront'");
      ivCardFrontView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_card_back, "field 'ivCardBack' and method 'onClick'");
      target.ivCardBack = (ImageView) finder.castView(view, R.id.iv_card_back, "field 'ivCardBack'");
      ivCardBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_resume, "field 'ivResume' and method 'onClick'");
      target.ivResume = (ImageView) finder.castView(view, R.id.iv_resume, "field 'ivResume'");
      ivResumeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_submit_verify, "field 'btnSubmitVerify' and method 'onClick'");
      target.btnSubmitVerify = (Button) finder.castView(view, R.id.btn_submit_verify, "field 'btnSubmitVerify'");
      btnSubmitVerifyView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Calling unbind a second time throws, because the last step of the first call set target to
      // null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.tvTitle = null;
      target.editName = null;
      target.editPhone = null;
      target.editEmail = null;
      target.editReference = null;
      target.editReferencePhone = null;
      target.tvWork = null;
      target.llWork = null;
      target.ivCardFront = null;
      target.ivCardBack = null;
      target.ivResume = null;
      target.btnSubmitVerify = null;

      // Removing the listeners means these views no longer keep the anonymous listeners, and
      // through them the activity.
      ivBackView.setOnClickListener(null);
      ivBackView = null;
      llWorkView.setOnClickListener(null);
      llWorkView = null;
      ivCardFrontView.setOnClickListener(null);
      ivCardFrontView = null;
      ivCardBackView.setOnClickListener(null);
      ivCardBackView = null;
      ivResumeView.setOnClickListener(null);
      ivResumeView = null;
      btnSubmitVerifyView.setOnClickListener(null);
      btnSubmitVerifyView = null;

      // Cleared last, only after every other field has been reset.
      this.target = null;
    }
  }
}
