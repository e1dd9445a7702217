/*
 * Connects each view field of a MeCommentsAdapter row holder to its view in the inflated row, and
 * clears them again in unbind. The seven views are looked up by id in the constructor and set back
 * to null together.
 */
package com.jallerix.sanfen.UI.me.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerix.sanfen.R;

public class MeCommentsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; set to null on unbind so that a second unbind can be detected.
   */
  private MeCommentsAdapter.ViewHolder target;

  @UiThread
  public MeCommentsAdapter$ViewHolder_ViewBinding(MeCommentsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if re_layout is missing or is not a RelativeLayout. Every lookup below behaves the
    // same way for its own id and type.
    target.reLayout = Utils.findRequiredViewAsType(source, R.id.re_layout, "field 'reLayout'", RelativeLayout.class);
    target.commentTime = Utils.findRequiredViewAsType(source, R.id.comment_time, "field 'commentTime'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.url = Utils.findRequiredViewAsType(source, R.id.url, "field 'url'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.imgReply = Utils.findRequiredViewAsType(source, R.id.img_reply, "field 'imgReply'", ImageView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeCommentsAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reLayout = null;
    target.commentTime = null;
    target.content = null;
    target.url = null;
    target.title = null;
    target.imgReply = null;
    target.count = null;
  }
}
