/*
 * Fills the head row holder's title, cover, author, time and layout fields from its item view by
 * id, and clears them on unbind.
 */
package com.jallerix.sanfen.UI.comment.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerix.sanfen.R;

public class CommentsAdapter$HeadViewHolder_ViewBinding implements Unbinder {
  private CommentsAdapter.HeadViewHolder target;

  @UiThread
  public CommentsAdapter$HeadViewHolder_ViewBinding(CommentsAdapter.HeadViewHolder target, View source) {
    this.target = target;

    // Every lookup is required, so the comments_head layout must contain all five ids with
    // matching view types, or binding throws.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.coverUrl = Utils.findRequiredViewAsType(source, R.id.cover_url, "field 'coverUrl'", ImageView.class);
    target.postUser = Utils.findRequiredViewAsType(source, R.id.post_user, "field 'postUser'", TextView.class);
    target.postTime = Utils.findRequiredViewAsType(source, R.id.post_time, "field 'postTime'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentsAdapter.HeadViewHolder target = this.target;
    // Unbind works once; calling it again finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.coverUrl = null;
    target.postUser = null;
    target.postTime = null;
    target.layout = null;
  }
}
