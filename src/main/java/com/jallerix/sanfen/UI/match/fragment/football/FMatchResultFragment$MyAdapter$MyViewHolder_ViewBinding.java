/*
 * Binds the single text view of a start or end marker row into the holder's field, and unbind
 * nulls it again. The target reference is cleared before the field, so a repeated unbind throws
 * rather than doing nothing.
 */
package com.jallerix.sanfen.UI.match.fragment.football;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerix.sanfen.R;

public class FMatchResultFragment$MyAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private FMatchResultFragment.MyAdapter.MyViewHolder target;

  @UiThread
  public FMatchResultFragment$MyAdapter$MyViewHolder_ViewBinding(
      FMatchResultFragment.MyAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.textview = Utils.findRequiredViewAsType(source, R.id.textview, "field 'textview'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FMatchResultFragment.MyAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textview = null;
  }
}
