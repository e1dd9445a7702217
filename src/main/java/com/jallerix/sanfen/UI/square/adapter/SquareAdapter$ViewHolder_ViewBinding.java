/*
 * Binds the nine views of one square list row to the matching SquareAdapter.ViewHolder fields and
 * clears them again on unbind. Each view is found by id inside the row view and cast to the
 * field's type. Building the binding and calling unbind form a pair: unbind sets the stored target
 * to null, so a binding can be cleared only once.
 */
package com.jallerix.sanfen.UI.square.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerix.sanfen.R;

public class SquareAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SquareAdapter.ViewHolder target;

  @UiThread
  public SquareAdapter$ViewHolder_ViewBinding(SquareAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing from the row or the
    // view has another type, so the row layout must contain all nine ids.
    target.reLayout = Utils.findRequiredViewAsType(source, R.id.re_layout, "field 'reLayout'", RelativeLayout.class);
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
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
    SquareAdapter.ViewHolder target = this.target;
    // A second unbind call finds the target already null and throws here instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reLayout = null;
    target.userIcon = null;
    target.userName = null;
    target.commentTime = null;
    target.content = null;
    target.url = null;
    target.title = null;
    target.imgReply = null;
    target.count = null;
  }
}
