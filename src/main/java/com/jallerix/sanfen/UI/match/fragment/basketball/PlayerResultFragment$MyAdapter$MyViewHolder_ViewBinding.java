/*
 * Looks up the listViewRow container in a player row's item view and assigns it to the
 * MyViewHolder. Lookup fails if the view is missing or is not a LinearLayout. unbind nulls that
 * field and clears the target first, so a second unbind call throws IllegalStateException.
 */
package com.jallerix.sanfen.UI.match.fragment.basketball;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerix.sanfen.R;

public class PlayerResultFragment$MyAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private PlayerResultFragment.MyAdapter.MyViewHolder target;

  @UiThread
  public PlayerResultFragment$MyAdapter$MyViewHolder_ViewBinding(
      PlayerResultFragment.MyAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.listViewRow = Utils.findRequiredViewAsType(source, R.id.listViewRow, "field 'listViewRow'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerResultFragment.MyAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listViewRow = null;
  }
}
