/*
 * Connects the list and state layout views of a match list fragment to its fields by id. On unbind
 * it clears both along with the held fragment.
 */
package com.jallerix.sanfen.UI.match.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribevia.statelayout.StateLayout;
import com.jallerix.sanfen.R;

public class MatchListFragment_ViewBinding implements Unbinder {
  private MatchListFragment target;

  @UiThread
  public MatchListFragment_ViewBinding(MatchListFragment target, View source) {
    this.target = target;

    // Both views are required; a missing id or a wrong type throws when the fragment's view is
    // bound.
    target.recyclver = Utils.findRequiredViewAsType(source, R.id.recyclver, "field 'recyclver'", RecyclerView.class);
    target.statelayout = Utils.findRequiredViewAsType(source, R.id.statelayout, "field 'statelayout'", StateLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclver = null;
    target.statelayout = null;
  }
}
