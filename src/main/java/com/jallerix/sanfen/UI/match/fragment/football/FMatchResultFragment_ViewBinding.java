/*
 * Binds the fragment's list and its no-data layout from the inflated root, and unbind nulls both
 * fields. The fragment calls unbind in onDestroyView, so these fields hold views only between
 * onCreateView and that point.
 */
package com.jallerix.sanfen.UI.match.fragment.football;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerix.sanfen.R;

public class FMatchResultFragment_ViewBinding implements Unbinder {
  private FMatchResultFragment target;

  @UiThread
  public FMatchResultFragment_ViewBinding(FMatchResultFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FMatchResultFragment target = this.target;
    // A repeated unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.noData = null;
  }
}
