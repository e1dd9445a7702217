/*
 * Wires the six header and pager views of the day match screen into the fragment by id. On unbind
 * it detaches them so the fragment no longer holds the destroyed view tree.
 */
package com.jallerix.sanfen.UI.match.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerix.sanfen.R;

public class MatchFragment_ViewBinding implements Unbinder {
  private MatchFragment target;

  @UiThread
  public MatchFragment_ViewBinding(MatchFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the inflated layout or names a view of another
    // type; the quoted text names the field in that error.
    target.todey = Utils.findRequiredViewAsType(source, R.id.todey, "field 'todey'", TextView.class);
    target.imgYesterday = Utils.findRequiredViewAsType(source, R.id.img_yesterday, "field 'imgYesterday'", ImageView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", TextView.class);
    target.imgTime = Utils.findRequiredViewAsType(source, R.id.img_time, "field 'imgTime'", ImageView.class);
    target.imgTomorrow = Utils.findRequiredViewAsType(source, R.id.img_tomorrow, "field 'imgTomorrow'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.todey = null;
    target.imgYesterday = null;
    target.textTime = null;
    target.imgTime = null;
    target.imgTomorrow = null;
    target.viewPager = null;
  }
}
