/*
 * Binds a SendCommentActivity to its layout views: the one-argument constructor uses the window's
 * decor view as the root, and the two-argument constructor finds six required views by id and
 * stores each in a field of the activity. unbind reverses this by nulling those fields.
 */
package com.jallerix.sanfen.UI.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerix.sanfen.R;

public class SendCommentActivity_ViewBinding implements Unbinder {
  private SendCommentActivity target;

  @UiThread
  public SendCommentActivity_ViewBinding(SendCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendCommentActivity_ViewBinding(SendCommentActivity target, View source) {
    this.target = target;

    target.statusbar = Utils.findRequiredViewAsType(source, R.id.statusbar, "field 'statusbar'", RelativeLayout.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
    target.send = Utils.findRequiredViewAsType(source, R.id.send, "field 'send'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    // The field edtContent is filled from the view with id content, so the field name and the id
    // differ.
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'edtContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendCommentActivity target = this.target;
    // target is nulled before the fields are cleared, so each binding can be unbound only once; a
    // second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusbar = null;
    target.close = null;
    target.send = null;
    target.title = null;
    target.toolbar = null;
    target.edtContent = null;
  }
}
