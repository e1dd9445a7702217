/*
 * Looks up the type label and the home and away logo images of a ViewHolderImg row by id and
 * assigns them to the holder's fields. Lookup fails if a view is missing or has another type.
 * unbind nulls the three fields again and may run only once per binder.
 */
package com.jallerix.sanfen.UI.match.fragment.basketball;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerix.sanfen.R;

public class BMatchResultFragment$myAdapter$ViewHolderImg_ViewBinding implements Unbinder {
  private BMatchResultFragment.myAdapter.ViewHolderImg target;

  @UiThread
  public BMatchResultFragment$myAdapter$ViewHolderImg_ViewBinding(
      BMatchResultFragment.myAdapter.ViewHolderImg target, View source) {
    this.target = target;

    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.home = Utils.findRequiredViewAsType(source, R.id.home, "field 'home'", ImageView.class);
    target.away = Utils.findRequiredViewAsType(source, R.id.away, "field 'away'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BMatchResultFragment.myAdapter.ViewHolderImg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields are nulled makes any later unbind call fail at the
    // check above.
    this.target = null;

    target.type = null;
    target.home = null;
    target.away = null;
  }
}
