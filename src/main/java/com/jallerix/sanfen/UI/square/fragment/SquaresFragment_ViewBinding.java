/*
 * Finds the segmented tab bar and the view pager by id in the fragment's view and assigns them to
 * its fields. unbind sets both to null and throws an IllegalStateException if it is called a
 * second time.
 */
package com.jallerix.sanfen.UI.square.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.jallerix.sanfen.R;

public class SquaresFragment_ViewBinding implements Unbinder {
  private SquaresFragment target;

  @UiThread
  public SquaresFragment_ViewBinding(SquaresFragment target, View source) {
    this.target = target;

    target.teamTab = Utils.findRequiredViewAsType(source, R.id.team_tab, "field 'teamTab'", SegmentTabLayout.class);
    target.squareViewpager = Utils.findRequiredViewAsType(source, R.id.square_viewpager, "field 'squareViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SquaresFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teamTab = null;
    target.squareViewpager = null;
  }
}
