/*
 * Looks up the type label and the home and away values of a ViewHolderText row by id and assigns
 * them to the holder's fields. Here all three are TextViews, not images. Lookup fails if a view is
 * missing or has another type. unbind nulls the fields and may run only once.
 */
package com.jallerix.sanfen.UI.match.fragment.basketball;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerix.sanfen.R;

public class BMatchResultFragment$myAdapter$ViewHolderText_ViewBinding implements Unbinder {
  private BMatchResultFragment.myAdapter.ViewHolderText target;

  @UiThread
  public BMatchResultFragment$myAdapter$ViewHolderText_ViewBinding(
      BMatchResultFragment.myAdapter.ViewHolderText target, View source) {
    this.target = target;

    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.home = Utils.findRequiredViewAsType(source, R.id.home, "field 'home'", TextView.class);
    target.away = Utils.findRequiredViewAsType(source, R.id.away, "field 'away'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BMatchResultFragment.myAdapter.ViewHolderText target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind call throw at the check above.
    this.target = null;

    target.type = null;
    target.home = null;
    target.away = null;
  }
}
