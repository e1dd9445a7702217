/*
 * Binds the stats fragment's single RecyclerView by id and clears it again on unbind, which may
 * only be called once.
 */
package com.jallerix.sanfen.UI.match.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerix.sanfen.R;

public class MatchStatsFragment_ViewBinding implements Unbinder {
  private MatchStatsFragment target;

  @UiThread
  public MatchStatsFragment_ViewBinding(MatchStatsFragment target, View source) {
    this.target = target;

    // Fails with an exception if the layout has no RecyclerView with this id.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchStatsFragment target = this.target;
    // The target is detached on the first unbind, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
  }
}
