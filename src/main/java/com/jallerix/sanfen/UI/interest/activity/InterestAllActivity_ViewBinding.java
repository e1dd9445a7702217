/*
 * Connects InterestAllActivity's seven @BindView fields to the views in its layout when
 * ButterKnife.bind(this) runs in onCreate, and clears them on unbind.
 */
package com.jallerix.sanfen.UI.interest.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribevia.statelayout.StateLayout;
import com.jallerix.sanfen.R;

public class InterestAllActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a repeated unbind can be detected.
   */
  private InterestAllActivity target;

  @UiThread
  public InterestAllActivity_ViewBinding(InterestAllActivity target) {
    // The decor view is searched, so the content view must be set first, as onCreate does before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InterestAllActivity_ViewBinding(InterestAllActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view has another class; for example,
    // statelayout must be a StateLayout.
    target.cancle = Utils.findRequiredViewAsType(source, R.id.cancle, "field 'cancle'", TextView.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.checkall = Utils.findRequiredViewAsType(source, R.id.checkall, "field 'checkall'", RelativeLayout.class);
    target.ivCheckall = Utils.findRequiredViewAsType(source, R.id.iv_checkall, "field 'ivCheckall'", ImageView.class);
    target.statusbar = Utils.findRequiredViewAsType(source, R.id.statusbar, "field 'statusbar'", RelativeLayout.class);
    target.statelayout = Utils.findRequiredViewAsType(source, R.id.statelayout, "field 'statelayout'", StateLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InterestAllActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's reference to every bound view.
    target.cancle = null;
    target.confirm = null;
    target.recyclerview = null;
    target.checkall = null;
    target.ivCheckall = null;
    target.statusbar = null;
    target.statelayout = null;
  }
}
