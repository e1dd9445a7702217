/*
 * Finds the team_tab view by id in the fragment's root view and stores it in teamTab. unbind nulls
 * that field and the stored target, and a second call throws because the target is already gone.
 */
package com.jallerix.sanfen.UI.match.fragment.basketball;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.jallerix.sanfen.R;

public class BMatchRankingFragment_ViewBinding implements Unbinder {
  private BMatchRankingFragment target;

  @UiThread
  public BMatchRankingFragment_ViewBinding(BMatchRankingFragment target, View source) {
    this.target = target;

    target.teamTab = Utils.findRequiredViewAsType(source, R.id.team_tab, "field 'teamTab'", SegmentTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BMatchRankingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teamTab = null;
  }
}
