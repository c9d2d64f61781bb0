/*
 * Wires PostDetailActivity for ButterKnife. bind returns an InnerUnbinder whose constructor finds
 * eight views by id and assigns them to the activity's fields. It also attaches a debounced
 * listener to the back, only-host, page and send views; each listener forwards to the single
 * target.onClick, which tells the views apart by id. unbind clears the fields, detaches the four
 * listeners and marks the binder as spent.
 */
package com.example.cxz.shadowpro.activity.club;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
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
 * Binds PostDetailActivity's views by id and routes clicks on the back button, the only-host and
 * page buttons and the send button to target.onClick.
 */
public class PostDetailActivity$$ViewBinder<T extends PostDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * The target and the four clickable views are held separately, because unbind nulls the target's
   * fields before it detaches the listeners.
   */
  protected static class InnerUnbinder<T extends PostDetailActivity> implements Unbinder {
    protected T target;

    private View ivBackView;

    private View tvOnlyHostView;

    private View tvPageView;

    private View tvCommentView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each required lookup throws if the id is absent from the layout, naming the field and
      // method in the message. A missing view stops bind part way, with the earlier fields already
      // set.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
      target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
      ivBackView = view;
      // The anonymous listener captures target, so the activity stays reachable from this view
      // until unbind removes the listener.
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
      // Views without a click handler are looked up and cast in a single step.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_only_host, "field 'tvOnlyHost' and method 'onClick'");
      target.tvOnlyHost = (TextView) finder.castView(view, R.id.tv_only_host, "field 'tvOnlyHost'");
      tvOnlyHostView = view;
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
      view = finder.findRequiredView(source, R.id.tv_page, "field 'tvPage' and method 'onClick'");
      target.tvPage = (TextView) finder.castView(view, R.id.tv_page, "field 'tvPage'");
      tvPageView = view;
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
      target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
      target.etComment = finder.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
      // tv_comment is the send button. The etComment field bound just above holds the text that
      // comment() reads.
      view = finder.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onClick'");
      target.tvComment = (TextView) finder.castView(view, R.id.tv_comment, "field 'tvComment'");
      tvCommentView = view;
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
      // This guards against a second unbind, because this.target is set to null only at the end of
      // the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.tvTitle = null;
      target.tvOnlyHost = null;
      target.tvPage = null;
      target.swipeRefreshLayout = null;
      target.recyclerView = null;
      target.etComment = null;
      target.tvComment = null;

      // Listeners are detached through the saved view references, which is why those references
      // were kept apart from the target's fields.
      ivBackView.setOnClickListener(null);
      ivBackView = null;
      tvOnlyHostView.setOnClickListener(null);
      tvOnlyHostView = null;
      tvPageView.setOnClickListener(null);
      tvPageView = null;
      tvCommentView.setOnClickListener(null);
      tvCommentView = null;

      this.target = null;
    }
  }
}
