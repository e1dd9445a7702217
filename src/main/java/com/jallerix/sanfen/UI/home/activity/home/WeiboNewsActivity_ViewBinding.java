/*
 * Binds the news activity's status bar, close icon, title text and web view. Both constructors
 * look each view up by id under a root view and assign it to the activity's fields; the
 * one-argument form uses the window's decor view as that root. unbind() clears the fields once and
 * fails on a second call.
 */
package com.jallerix.sanfen.UI.home.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerix.sanfen.R;

public class WeiboNewsActivity_ViewBinding implements Unbinder {
  private WeiboNewsActivity target;

  @UiThread
  public WeiboNewsActivity_ViewBinding(WeiboNewsActivity target) {
    // The decor view contains the whole content hierarchy, so every id set through setContentView
    // can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeiboNewsActivity_ViewBinding(WeiboNewsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception when the id is absent or the view is not a
    // RelativeLayout, so a layout change shows up at bind time.
    target.statusbar = Utils.findRequiredViewAsType(source, R.id.statusbar, "field 'statusbar'", RelativeLayout.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeiboNewsActivity target = this.target;
    // Only one unbind is allowed per binding; the target is detached first, so a second call takes
    // this branch.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusbar = null;
    target.close = null;
    target.title = null;
    target.webView = null;
  }
}
