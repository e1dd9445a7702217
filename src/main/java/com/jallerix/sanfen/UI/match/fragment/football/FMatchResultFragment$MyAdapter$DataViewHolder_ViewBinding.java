/*
 * Binds the five views of a match-event row into the holder's fields and clears them again. The
 * constructor looks up each view by id in the given root; a missing view or one of the wrong type
 * fails right there. unbind nulls the fields so the holder stops referencing the row's views.
 */
package com.jallerix.sanfen.UI.match.fragment.football;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerix.sanfen.R;

public class FMatchResultFragment$MyAdapter$DataViewHolder_ViewBinding implements Unbinder {
  private FMatchResultFragment.MyAdapter.DataViewHolder target;

  @UiThread
  public FMatchResultFragment$MyAdapter$DataViewHolder_ViewBinding(
      FMatchResultFragment.MyAdapter.DataViewHolder target, View source) {
    this.target = target;

    target.leftName1 = Utils.findRequiredViewAsType(source, R.id.left_name1, "field 'leftName1'", TextView.class);
    target.leftName2 = Utils.findRequiredViewAsType(source, R.id.left_name2, "field 'leftName2'", TextView.class);
    target.eventType = Utils.findRequiredViewAsType(source, R.id.event_type, "field 'eventType'", ImageView.class);
    target.rightName1 = Utils.findRequiredViewAsType(source, R.id.right_name1, "field 'rightName1'", TextView.class);
    target.rightName2 = Utils.findRequiredViewAsType(source, R.id.right_name2, "field 'rightName2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FMatchResultFragment.MyAdapter.DataViewHolder target = this.target;
    // The target is nulled on the first call, so a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftName1 = null;
    target.leftName2 = null;
    target.eventType = null;
    target.rightName1 = null;
    target.rightName2 = null;
  }
}
