/*
 * Connects each view field of a comment-row holder to its view in the row layout, and later
 * releases those references. bind hands the holder and the view source to InnerUnbinder. Its
 * constructor does every lookup at once, so a missing or mistyped view fails during binding rather
 * than at first use. The same InnerUnbinder keeps the holder until unbind sets all seventeen
 * fields to null and drops it. A second unbind throws.
 */
package com.example.cxz.shadowpro.adapter.recycle;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.cxz.shadowpro.R;

/**
 * Binding is finished when this returns, because every lookup runs inside the InnerUnbinder
 * constructor; the returned object is what later releases the views.
 */
public class PostDetailRecycleAdapter$bodyViewHolder$$ViewBinder<T extends PostDetailRecycleAdapter.bodyViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends 
  PostDetailRecycleAdapter.bodyViewHolder> implements Unbinder {
    /**
     * Holds the bound holder until unbind; null marks that the bindings were already cleared.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup finds the id inside source and casts it to the given class; a failed lookup
      // raises an error whose message names the quoted field.
      target.rlContent = finder.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
      target.ivAvatar = finder.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
      target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
      target.tvHost = finder.findRequiredViewAsType(source, R.id.tv_host, "field 'tvHost'", TextView.class);
      target.ivCollect = finder.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
      target.ivDelete = finder.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
      target.ivReply = finder.findRequiredViewAsType(source, R.id.iv_reply, "field 'ivReply'", ImageView.class);
      target.tvFloor = finder.findRequiredViewAsType(source, R.id.tv_floor, "field 'tvFloor'", TextView.class);
      target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
      target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
      target.ivImg1 = finder.findRequiredViewAsType(source, R.id.iv_img1, "field 'ivImg1'", ImageView.class);
      target.ivImg2 = finder.findRequiredViewAsType(source, R.id.iv_img2, "field 'ivImg2'", ImageView.class);
      target.ivImg3 = finder.findRequiredViewAsType(source, R.id.iv_img3, "field 'ivImg3'", ImageView.class);
      target.ivImg4 = finder.findRequiredViewAsType(source, R.id.iv_img4, "field 'ivImg4'", ImageView.class);
      target.llImg = finder.findRequiredViewAsType(source, R.id.ll_img, "field 'llImg'", LinearLayout.class);
      target.commentList = finder.findRequiredViewAsType(source, R.id.comment_list, "field 'commentList'", LinearLayout.class);
      // The divider field is a plain View, so it needs no type cast and uses the untyped lookup.
      target.commentListLine = finder.findRequiredView(source, R.id.comment_list_line, "field 'commentListLine'");
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a second unbind, which would otherwise silently null fields on a holder
      // that may have been bound again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rlContent = null;
      target.ivAvatar = null;
      target.tvName = null;
      target.tvHost = null;
      target.ivCollect = null;
      target.ivDelete = null;
      target.ivReply = null;
      target.tvFloor = null;
      target.tvTime = null;
      target.tvContent = null;
      target.ivImg1 = null;
      target.ivImg2 = null;
      target.ivImg3 = null;
      target.ivImg4 = null;
      target.llImg = null;
      target.commentList = null;
      target.commentListLine = null;

      // Dropping the holder makes the null check above fire on any repeat call.
      this.target = null;
    }
  }
}
