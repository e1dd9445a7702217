/*
 * Binds the video player view to its field in the video activity, searching under the window's
 * decor view unless another root is given. unbind nulls the field, and a second unbind throws.
 */
package com.jallerix.sanfen.UI.home.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerix.sanfen.R;
import com.jallerix.sanfen.view.MyJzvdStd;

public class VideoDetailsActivity_ViewBinding implements Unbinder {
  private VideoDetailsActivity target;

  @UiThread
  public VideoDetailsActivity_ViewBinding(VideoDetailsActivity target) {
    // Uses the decor view, so the player is found anywhere in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoDetailsActivity_ViewBinding(VideoDetailsActivity target, View source) {
    this.target = target;

    // Throws if my_jzvdstd is missing or is not a MyJzvdStd.
    target.myJzvdstd = Utils.findRequiredViewAsType(source, R.id.my_jzvdstd, "field 'myJzvdstd'", MyJzvdStd.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myJzvdstd = null;
  }
}
