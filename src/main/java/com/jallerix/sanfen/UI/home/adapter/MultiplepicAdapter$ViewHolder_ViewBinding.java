/*
 * Connects a MultiplepicAdapter.ViewHolder to the views of one inflated item: the constructor
 * looks up each required id in the source view and stores the view in the holder's field, and
 * unbind clears those fields again. ButterKnife.bind on the holder finds this class by its name,
 * so the name and package must stay as they are.
 */
package com.jallerix.sanfen.UI.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerix.sanfen.R;

public class MultiplepicAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MultiplepicAdapter.ViewHolder target;

  @UiThread
  public MultiplepicAdapter$ViewHolder_ViewBinding(MultiplepicAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is missing from the
    // layout or the view has a different type.
    target.rela = Utils.findRequiredViewAsType(source, R.id.rela, "field 'rela'", RelativeLayout.class);
    target.coverUrl = Utils.findRequiredViewAsType(source, R.id.cover_url, "field 'coverUrl'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultiplepicAdapter.ViewHolder target = this.target;
    // unbind works once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rela = null;
    target.coverUrl = null;
    target.title = null;
  }
}
