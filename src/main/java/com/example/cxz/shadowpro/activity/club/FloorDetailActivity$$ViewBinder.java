/*
 * Binds the floor-detail screen's views onto FloorDetailActivity's fields and routes taps on four
 * of them to its onClick method. bind creates an InnerUnbinder whose constructor does every lookup
 * at once against the given source. Its unbind reverses those steps: it nulls the activity's view
 * fields, removes the click listeners it set, and drops its own references. The Finder decides how
 * views are found in the source object, so the same binding code serves whatever source is passed
 * in.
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

public class FloorDetailActivity$$ViewBinder<T extends FloorDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The returned Unbinder is the only handle for clearing these bindings, and each call makes a
    // fresh one tied to this target.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends FloorDetailActivity> implements Unbinder {
    /**
     * Set to null at the end of unbind, which also marks that the bindings are already gone.
     */
    protected T target;

    /**
     * The four clickable views are kept here, apart from the target's fields, so unbind can still
     * detach their listeners after it has nulled those fields.
     */
    private View ivBackView;

    private View ivAvatarView;

    private View ivReplyView;

    private View tvCommentView;

    /**
     * Every lookup is required, so a missing id or a wrong view type stops binding with an error
     * naming the field from the description string.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // A view that also takes clicks is found once as a plain View and then cast for the field,
      // so the listener and the field share one instance.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
      target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
      ivBackView = view;
      // Each listener forwards to the single target.onClick, which tells the views apart by id.
      // The debouncing wrapper filters rapid repeat taps before doClick runs.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.rlTop = finder.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
      view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onClick'");
      target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
      ivAvatarView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
      target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
      target.tvHost = finder.findRequiredViewAsType(source, R.id.tv_host, "field 'tvHost'", TextView.class);
      view = finder.findRequiredView(source, R.id.iv_reply, "field 'ivReply' and method 'onClick'");
      target.ivReply = finder.castView(view, R.id.iv_reply, "field 'ivReply'");
      ivReplyView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
      target.tvFloor = finder.findRequiredViewAsType(source, R.id.tv_floor, "field 'tvFloor'", TextView.class);
      target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
      target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
      target.ivImg1 = finder.findRequiredViewAsType(source, R.id.iv_img1, "field 'ivImg1'", ImageView.class);
      target.ivImg2 = finder.findRequiredViewAsType(source, R.id.iv_img2, "field 'ivImg2'", ImageView.class);
      target.ivImg3 = finder.findRequiredViewAsType(source, R.id.iv_img3, "field 'ivImg3'", ImageView.class);
      target.ivImg4 = finder.findRequiredViewAsType(source, R.id.iv_img4, "field 'ivImg4'", ImageView.class);
      target.commentList = finder.findRequiredViewAsType(source, R.id.comment_list, "field 'commentList'", LinearLayout.class);
      // The divider is bound as a plain View, so no cast type is given.
      target.commentListLine = finder.findRequiredView(source, R.id.comment_list_line, "field 'commentListLine'");
      target.etComment = finder.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
      view = finder.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onClick'");
      target.tvComment = finder.castView(view, R.id.tv_comment, "field 'tvComment'");
      tvCommentView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call to unbind fails here, because target is set to null when the first call
      // finishes.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.tvTitle = null;
      target.rlTop = null;
      target.ivAvatar = null;
      target.tvName = null;
      target.tvHost = null;
      target.ivReply = null;
      target.tvFloor = null;
      target.tvTime = null;
      target.tvContent = null;
      target.ivImg1 = null;
      target.ivImg2 = null;
      target.ivImg3 = null;
      target.ivImg4 = null;
      target.commentList = null;
      target.commentListLine = null;
      target.etComment = null;
      target.tvComment = null;

      // Listeners are removed before the references are dropped, so the views no longer hold
      // callbacks into the activity.
      ivBackView.setOnClickListener(null);
      ivBackView = null;
      ivAvatarView.setOnClickListener(null);
      ivAvatarView = null;
      ivReplyView.setOnClickListener(null);
      ivReplyView = null;
      tvCommentView.setOnClickListener(null);
      tvCommentView = null;

      this.target = null;
    }
  }
}
