/*
 * Connects an InterestAdapter.MyViewHolder to the views of one inflated tile. The constructor
 * fills the holder's five view fields from the source view, and unbind clears them again.
 */
package com.jallerix.sanfen.UI.interest.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerix.sanfen.R;

public class InterestAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private InterestAdapter.MyViewHolder target;

  @UiThread
  public InterestAdapter$MyViewHolder_ViewBinding(InterestAdapter.MyViewHolder target, View source) {
    // Kept so unbind can reach the holder later; a null value marks the bindings as cleared.
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class. The quoted
    // text names the field in the error raised when the view is missing or has another type.
    target.rela = Utils.findRequiredViewAsType(source, R.id.rela, "field 'rela'", RelativeLayout.class);
    target.ivInterest = Utils.findRequiredViewAsType(source, R.id.iv_interest, "field 'ivInterest'", ImageView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.interestName = Utils.findRequiredViewAsType(source, R.id.interest_name, "field 'interestName'", TextView.class);
    target.newestTime = Utils.findRequiredViewAsType(source, R.id.newest_time, "field 'newestTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InterestAdapter.MyViewHolder target = this.target;
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the holder no longer refers to the views.
    target.rela = null;
    target.ivInterest = null;
    target.ivDelete = null;
    target.interestName = null;
    target.newestTime = null;
  }
}
