/*
 * Looks up recyclerview, titleLayout and the no_data layout of PlayerResultFragment by id and
 * assigns them to the fragment's fields. Lookup fails if a view is missing or has another type.
 * unbind nulls all three fields, which is why the fragment's reply handler checks getView before
 * touching them.
 */
package com.jallerix.sanfen.UI.match.fragment.basketball;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerix.sanfen.R;

public class PlayerResultFragment_ViewBinding implements Unbinder {
  private PlayerResultFragment target;

  @UiThread
  public PlayerResultFragment_ViewBinding(PlayerResultFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", LinearLayout.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind call throw at the check above.
    this.target = null;

    target.recyclerview = null;
    target.titleLayout = null;
    target.noData = null;
  }
}
