/*
 * Binds the five score text views of a tennis result row holder to views found by id in the row
 * layout. On unbind it clears them again so the holder drops its view references.
 */
package com.jallerix.sanfen.UI.match.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerix.sanfen.R;

public class TennisMatchResultAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TennisMatchResultAdapter.ViewHolder target;

  @UiThread
  public TennisMatchResultAdapter$ViewHolder_ViewBinding(TennisMatchResultAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type; the quoted field
    // name only labels that error.
    target.homeGames = Utils.findRequiredViewAsType(source, R.id.home_games, "field 'homeGames'", TextView.class);
    target.homeTb = Utils.findRequiredViewAsType(source, R.id.home_tb, "field 'homeTb'", TextView.class);
    target.disk = Utils.findRequiredViewAsType(source, R.id.disk, "field 'disk'", TextView.class);
    target.awayGames = Utils.findRequiredViewAsType(source, R.id.away_games, "field 'awayGames'", TextView.class);
    target.awayTb = Utils.findRequiredViewAsType(source, R.id.away_tb, "field 'awayTb'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TennisMatchResultAdapter.ViewHolder target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeGames = null;
    target.homeTb = null;
    target.disk = null;
    target.awayGames = null;
    target.awayTb = null;
  }
}
