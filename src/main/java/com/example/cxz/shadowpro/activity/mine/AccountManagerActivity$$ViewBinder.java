/*
 * Connects the account screen's layout views to the activity's fields, routes clicks on five of
 * those views to the activity's onClick method, and undoes all of it on request. bind hands the
 * work to InnerUnbinder, whose constructor looks up each view by id in the source, casts it into
 * the matching target field and, for the clickable views, attaches a debouncing click listener.
 * InnerUnbinder keeps its own references to those clickable views so that unbind can detach their
 * listeners after the target's fields are cleared, and unbind may succeed only once.
 */
package com.example.cxz.shadowpro.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.cxz.shadowpro.R;

/**
 * The type bound T lets the binder write the activity's package-private view fields and call its
 * onClick directly.
 */
public class AccountManagerActivity$$ViewBinder<T extends AccountManagerActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // All lookups happen in the InnerUnbinder constructor, so the returned object is also the
    // handle used later to clear the bindings.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AccountManagerActivity> implements Unbinder {
    protected T target;

    /**
     * These view references exist only so unbind can remove the click listeners, because the
     * target's fields are nulled first.
     */
    private View ivBackView;

    private View llSetHeadView;

    private View llSetNicknameView;

    private View llSetSexView;

    private View llSetIntroductionView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description string is used in the error ButterKnife raises when a required view is
      // absent or has the wrong type.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
      target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
      ivBackView = view;
      // The debouncing listener ignores rapid repeat clicks before forwarding a click to the
      // activity.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
      // Views that only display data get no listener and no saved reference, so unbind only nulls
      // their fields.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.ivHead = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
      view = finder.findRequiredView(source, R.id.ll_set_head, "field 'llSetHead' and method 'onClick'");
      target.llSetHead = finder.castView(view, R.id.ll_set_head, "field 'llSetHead'");
      llSetHeadView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
      target.tvNickname = finder.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_set_nickname, "field 'llSetNickname' and method 'onClick'");
      target.llSetNickname = finder.castView(view, R.id.ll_set_nickname, "field 'llSetNickname'");
      llSetNicknameView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
      target.tvSex = finder.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_set_sex, "field 'llSetSex' and method 'onClick'");
      target.llSetSex = finder.castView(view, R.id.ll_set_sex, "field 'llSetSex'");
      llSetSexView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
      target.tvIntroduction = finder.findRequiredViewAsType(source, R.id.tv_introduction, "field 'tvIntroduction'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_set_introduction, "field 'llSetIntroduction' and method 'onClick'");
      target.llSetIntroduction = finder.castView(view, R.id.ll_set_introduction, "field 'llSetIntroduction'");
      llSetIntroductionView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    }

    /**
     * Clears every field the constructor assigned and then the target itself, so a second call
     * finds a null target.
     */
    @Override
    public void unbind() {
      T target = this.target;
      // A repeated unbind fails here instead of dereferencing the views that were already nulled.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.tvTitle = null;
      target.ivHead = null;
      target.llSetHead = null;
      target.tvNickname = null;
      target.llSetNickname = null;
      target.tvSex = null;
      target.llSetSex = null;
      target.tvIntroduction = null;
      target.llSetIntroduction = null;

      // Removing the listeners matters because each anonymous listener holds the target and would
      // otherwise keep the activity reachable from its views.
      ivBackView.setOnClickListener(null);
      ivBackView = null;
      llSetHeadView.setOnClickListener(null);
      llSetHeadView = null;
      llSetNicknameView.setOnClickListener(null);
      llSetNicknameView = null;
      llSetSexView.setOnClickListener(null);
      llSetSexView = null;
      llSetIntroductionView.setOnClickListener(null);
      llSetIntroductionView = null;

      this.target = null;
    }
  }
}
