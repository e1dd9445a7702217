/*
 * Connects a SmallViewHolder to the seven views of its row and releases them again. The
 * constructor fetches each view under source by id, casting where the holder field is typed, and
 * writes it into the holder; unbind clears this reference first, then the seven fields. Any id
 * missing from the layout makes binding fail and names the field.
 */
package com.jallerix.sanfen.UI.home.adapter.homePage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerix.sanfen.R;

public class HomePageNewsLayoutAdapter$SmallViewHolder_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; the null check there relies on it.
   */
  private HomePageNewsLayoutAdapter.SmallViewHolder target;

  @UiThread
  public HomePageNewsLayoutAdapter$SmallViewHolder_ViewBinding(
      HomePageNewsLayoutAdapter.SmallViewHolder target, View source) {
    this.target = target;

    target.coverUrl = Utils.findRequiredViewAsType(source, R.id.cover_url, "field 'coverUrl'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.postUser = Utils.findRequiredViewAsType(source, R.id.post_user, "field 'postUser'", TextView.class);
    target.postTime = Utils.findRequiredViewAsType(source, R.id.post_time, "field 'postTime'", TextView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageNewsLayoutAdapter.SmallViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeat call throws even though the holder's fields are
    // already null.
    this.target = null;

    target.coverUrl = null;
    target.title = null;
    target.postUser = null;
    target.postTime = null;
    target.share = null;
    target.layout = null;
    target.line = null;
  }
}
