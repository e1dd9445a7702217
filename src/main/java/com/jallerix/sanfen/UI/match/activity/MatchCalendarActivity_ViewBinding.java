/*
 * Connects MatchCalendarActivity's four view fields to the views with matching ids under a root
 * view and nulls them on unbind. Each lookup is required and typed, so a missing id or a wrong
 * view class fails binding in the constructor.
 */
package com.jallerix.sanfen.UI.match.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerix.sanfen.R;

public class MatchCalendarActivity_ViewBinding implements Unbinder {
  private MatchCalendarActivity target;

  @UiThread
  public MatchCalendarActivity_ViewBinding(MatchCalendarActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MatchCalendarActivity_ViewBinding(MatchCalendarActivity target, View source) {
    this.target = target;

    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.statusbar = Utils.findRequiredViewAsType(source, R.id.statusbar, "field 'statusbar'", RelativeLayout.class);
    target.returnToday = Utils.findRequiredViewAsType(source, R.id.return_today, "field 'returnToday'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchCalendarActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close = null;
    target.viewPager = null;
    target.statusbar = null;
    target.returnToday = null;
  }
}
