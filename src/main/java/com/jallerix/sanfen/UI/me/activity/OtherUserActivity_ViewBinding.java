/*
 * Binds the single status bar view of OtherUserActivity by resource id and releases it on unbind.
 * The binder keeps the activity until unbind, and it can be unbound only once.
 */
package com.jallerix.sanfen.UI.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerix.sanfen.R;

public class OtherUserActivity_ViewBinding implements Unbinder {
  private OtherUserActivity target;

  @UiThread
  public OtherUserActivity_ViewBinding(OtherUserActivity target) {
    // Looks under the window's decor view, so the layout must be set before this binder is built.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtherUserActivity_ViewBinding(OtherUserActivity target, View source) {
    this.target = target;

    // Throws if no RelativeLayout with this id exists under source.
    target.statusbar = Utils.findRequiredViewAsType(source, R.id.statusbar, "field 'statusbar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherUserActivity target = this.target;
    // Unbinding twice throws an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusbar = null;
  }
}
