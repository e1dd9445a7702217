/*
 * Wires a stats row holder to its inflated row view. The constructor finds the home, type and away
 * text views and the progress bar by id and stores them in the holder's fields. unbind clears
 * those same four fields and the stored target.
 */
package com.jallerix.sanfen.UI.match.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerix.sanfen.R;

public class MatchStatsFragment$MatchStatsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MatchStatsFragment.MatchStatsAdapter.ViewHolder target;

  @UiThread
  public MatchStatsFragment$MatchStatsAdapter$ViewHolder_ViewBinding(
      MatchStatsFragment.MatchStatsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.home = Utils.findRequiredViewAsType(source, R.id.home, "field 'home'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.away = Utils.findRequiredViewAsType(source, R.id.away, "field 'away'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchStatsFragment.MatchStatsAdapter.ViewHolder target = this.target;
    // The target is nulled on the first unbind, so a second call finds it null and throws; each
    // binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.home = null;
    target.type = null;
    target.away = null;
    target.progressBar = null;
  }
}
