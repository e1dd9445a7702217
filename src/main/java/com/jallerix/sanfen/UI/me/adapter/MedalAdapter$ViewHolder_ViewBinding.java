/*
 * Connects the four view fields of a MedalAdapter row holder to their views by id, and sets them
 * back to null in unbind. Each constructor lookup throws if its view is missing or has another
 * type.
 */
package com.jallerix.sanfen.UI.me.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerix.sanfen.R;

public class MedalAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind; a null here means the bindings were already released.
   */
  private MedalAdapter.ViewHolder target;

  @UiThread
  public MedalAdapter$ViewHolder_ViewBinding(MedalAdapter.ViewHolder target, View source) {
    this.target = target;

    target.backgroundUrl = Utils.findRequiredViewAsType(source, R.id.background_url, "field 'backgroundUrl'", ImageView.class);
    target.medalUrl = Utils.findRequiredViewAsType(source, R.id.medal_url, "field 'medalUrl'", ImageView.class);
    target.starUrl = Utils.findRequiredViewAsType(source, R.id.star_url, "field 'starUrl'", ImageView.class);
    target.msg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedalAdapter.ViewHolder target = this.target;
    // A repeated unbind throws here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backgroundUrl = null;
    target.medalUrl = null;
    target.starUrl = null;
    target.msg = null;
  }
}
