/*
 * Binds the post-creation activity's views and click handlers to its fields. bind returns an
 * InnerUnbinder whose constructor looks up each required view in the source and assigns it to the
 * target. Four views also get debounced listeners, and each is kept in its own field. The back,
 * send and picture views route to onClick(View), which switches on the view id, while the content
 * area routes to the empty onClick(). unbind nulls the fields, detaches the four listeners and
 * drops the target, so calling it twice throws.
 */
package com.example.cxz.shadowpro.activity.club;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.cxz.shadowpro.R;
import com.example.cxz.shadowpro.view.HorizontalListView;

public class PostCreateActivity$$ViewBinder<T extends PostCreateActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PostCreateActivity> implements Unbinder {
    protected T target;

    /**
     * This field and the three below hold the back, send, picture and content views that have
     * listeners, so unbind can still detach them after the target fields are nulled.
     */
    private View view2131492979;

    private View view2131493073;

    private View view2131492978;

    private View view2131493072;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
      target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
      view2131492979 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Passes the clicked view along, so the activity can tell back, send and picture apart
          // by id.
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
      target.rlTop = finder.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
      target.etTitle = finder.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
      // Bound as a plain View with no cast, because the field is declared as View.
      target.divider = finder.findRequiredView(source, R.id.divider, "field 'divider'");
      target.etContent = finder.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
      view = finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic' and method 'onClick'");
      target.ivPic = finder.castView(view, R.id.iv_pic, "field 'ivPic'");
      view2131492978 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.hlistview = finder.findRequiredViewAsType(source, R.id.hlistview, "field 'hlistview'", HorizontalListView.class);
      target.llistview = finder.findRequiredViewAsType(source, R.id.llistview, "field 'llistview'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent' and method 'onClick'");
      target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
      view2131493072 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // The content area calls the no-argument onClick, not the switch in onClick(View).
          target.onClick();
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      // The target is nulled at the end of unbind, so a second call is stopped here instead of
      // dereferencing cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.tvTitle = null;
      target.tvRight = null;
      target.rlTop = null;
      target.etTitle = null;
      target.divider = null;
      target.etContent = null;
      target.ivPic = null;
      target.hlistview = null;
      target.llistview = null;
      target.llContent = null;

      // Listeners are detached through the stored views, because the matching target fields were
      // already nulled above.
      view2131492979.setOnClickListener(null);
      view2131492979 = null;
      view2131493073.setOnClickListener(null);
      view2131493073 = null;
      view2131492978.setOnClickListener(null);
      view2131492978 = null;
      view2131493072.setOnClickListener(null);
      view2131493072 = null;

      this.target = null;
    }
  }
}
