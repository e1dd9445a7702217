/*
 * Looks up the fragment's recyclerview and teamTab by id in the inflated layout and assigns them.
 * Lookup fails if either view is missing or has another type. unbind nulls both fields and clears
 * the target first, so calling unbind a second time on the same binder throws.
 */
package com.jallerix.sanfen.UI.match.fragment.basketball;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.jallerix.sanfen.R;

public class BMatchResultFragment_ViewBinding implements Unbinder {
  private BMatchResultFragment target;

  @UiThread
  public BMatchResultFragment_ViewBinding(BMatchResultFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.teamTab = Utils.findRequiredViewAsType(source, R.id.team_tab, "field 'teamTab'", SegmentTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BMatchResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target here makes any later unbind call fail at the check above.
    this.target = null;

    target.recyclerview = null;
    target.teamTab = null;
  }
}
