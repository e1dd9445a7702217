/*
 * Fills ItemMoreViewHolder's layoutRela from the inflated view when ButterKnife.bind runs in the
 * holder's constructor, and clears it on unbind.
 */
package com.jallerix.sanfen.UI.home.adapter.homePage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerix.sanfen.R;

public class MatchIndexListViewAdapter$ItemMoreViewHolder_ViewBinding implements Unbinder {
  private MatchIndexListViewAdapter.ItemMoreViewHolder target;

  @UiThread
  public MatchIndexListViewAdapter$ItemMoreViewHolder_ViewBinding(
      MatchIndexListViewAdapter.ItemMoreViewHolder target, View source) {
    this.target = target;

    // Throws if layout_rela is missing from the view or is not a RelativeLayout, and the quoted
    // text names the field in that error.
    target.layoutRela = Utils.findRequiredViewAsType(source, R.id.layout_rela, "field 'layoutRela'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchIndexListViewAdapter.ItemMoreViewHolder target = this.target;
    // Clearing the target first makes a second unbind fail instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutRela = null;
  }
}
