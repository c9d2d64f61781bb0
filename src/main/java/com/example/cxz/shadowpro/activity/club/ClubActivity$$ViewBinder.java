/*
 * Binds the views of ClubActivity's layout to the activity's fields and sends clicks on five of
 * them to its onClick method, then undoes both in unbind. bind creates an InnerUnbinder, and its
 * constructor does every lookup through the Finder against source. It keeps the target and the
 * five clickable views so that unbind can null the fields, remove the listeners and refuse a
 * second call.
 */
package com.example.cxz.shadowpro.activity.club;

import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.cxz.shadowpro.R;

/**
 * The caller keeps the returned Unbinder, because it alone can later clear the fields and
 * listeners set up here.
 */
public class ClubActivity$$ViewBinder<T extends ClubActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ClubActivity> implements Unbinder {
    /**
     * Serves as the bound flag: it is set in the constructor and nulled at the end of unbind.
     */
    protected T target;

    /**
     * This field and the four after it hold the views that received click listeners. unbind nulls
     * the target's fields first, so it needs these to reach the views again and detach the
     * listeners.
     */
    private View ivBackView;

    private View ivCoverView;

    private View tvFollowView;

    private View tvListView;

    private View ivAddView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // A required lookup fails with an exception when the id is missing from source or the view
      // has the wrong type, and the description string names the field in that message.
      target.ivBg = finder.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
      View view;
      // Each clickable view is looked up once and used for both the field and the listener.
      // Finding it again for the listener would repeat the work.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
      target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
      ivBackView = view;
      // ButterKnife's debouncing listener drops rapid repeat clicks, so a double tap reaches
      // onClick only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          // All five listeners call the same target method, which dispatches on the view id.
          target.onClick(view);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_cover, "field 'ivCover' and method 'onClick'");
      target.ivCover = (ImageView) finder.castView(view, R.id.iv_cover, "field 'ivCover'");
      ivCoverView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
      target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
      target.tvNumber = finder.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_follow, "field 'tvFollow' and method 'onClick'");
      target.tvFollow = (TextView) finder.castView(view, R.id.tv_follow, "field 'tvFollow'");
      tvFollowView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_list, "field 'tvList' and method 'onClick'");
      target.tvList = (TextView) finder.castView(view, R.id.tv_list, "field 'tvList'");
      tvListView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
      target.rlTop = finder.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
      target.tvTop1 = finder.findRequiredViewAsType(source, R.id.tv_top1, "field 'tvTop1'", TextView.class);
      target.tvTitle1 = finder.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
      target.rlPost1 = finder.findRequiredViewAsType(source, R.id.rl_post1, "field 'rlPost1'", RelativeLayout.class);
      target.tvTop2 = finder.findRequiredViewAsType(source, R.id.tv_top2, "field 'tvTop2'", TextView.class);
      target.tvTitle2 = finder.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
      target.rlPost2 = finder.findRequiredViewAsType(source, R.id.rl_post2, "field 'rlPost2'", RelativeLayout.class);
      target.tvTop3 = finder.findRequiredViewAsType(source, R.id.tv_top3, "field 'tvTop3'", TextView.class);
      target.tvTitle3 = finder.findRequiredViewAsType(source, R.id.tv_title3, "field 'tvTitle3'", TextView.class);
      target.rlPost3 = finder.findRequiredViewAsType(source, R.id.rl_post3, "field 'rlPost3'", RelativeLayout.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
      view = finder.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onClick'");
      target.ivAdd = (ImageView) finder.castView(view, R.id.iv_add, "field 'ivAdd'");
      ivAddView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
      target.mainContent = finder.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", CoordinatorLayout.class);
      target.llNoData = finder.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    }

    /**
     * Nulls all 21 bound fields, then detaches and forgets the five listened views. After this the
     * activity holds no bound views.
     */
    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws instead of touching the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBg = null;
      target.ivBack = null;
      target.ivCover = null;
      target.tvName = null;
      target.tvNumber = null;
      target.tvFollow = null;
      target.tvList = null;
      target.rlTop = null;
      target.tvTop1 = null;
      target.tvTitle1 = null;
      target.rlPost1 = null;
      target.tvTop2 = null;
      target.tvTitle2 = null;
      target.rlPost2 = null;
      target.tvTop3 = null;
      target.tvTitle3 = null;
      target.rlPost3 = null;
      target.recyclerView = null;
      target.ivAdd = null;
      target.mainContent = null;
      target.llNoData = null;

      // Listeners are removed through the saved views because the target's fields were nulled just
      // above.
      ivBackView.setOnClickListener(null);
      ivBackView = null;
      ivCoverView.setOnClickListener(null);
      ivCoverView = null;
      tvFollowView.setOnClickListener(null);
      tvFollowView = null;
      tvListView.setOnClickListener(null);
      tvListView = null;
      ivAddView.setOnClickListener(null);
      ivAddView = null;

      this.target = null;
    }
  }
}
