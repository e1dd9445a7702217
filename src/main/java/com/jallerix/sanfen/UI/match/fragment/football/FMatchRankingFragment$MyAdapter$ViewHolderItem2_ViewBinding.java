/*
 * Binds a player-list row holder to its four TextViews (order, player name, team name and goal
 * count), found by id in the row view, and undoes this in unbind. Binding is one-shot: after
 * unbind the target is null and any further unbind throws IllegalStateException.
 */
package com.jallerix.sanfen.UI.match.fragment.football;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerix.sanfen.R;

public class FMatchRankingFragment$MyAdapter$ViewHolderItem2_ViewBinding implements Unbinder {
  private FMatchRankingFragment.MyAdapter.ViewHolderItem2 target;

  @UiThread
  public FMatchRankingFragment$MyAdapter$ViewHolderItem2_ViewBinding(FMatchRankingFragment.MyAdapter.ViewHolderItem2 target,
      View source) {
    this.target = target;

    // The quoted string names the field and only appears in the error raised when the view is
    // missing or has the wrong type.
    target.order = Utils.findRequiredViewAsType(source, R.id.order, "field 'order'", TextView.class);
    target.playerName = Utils.findRequiredViewAsType(source, R.id.player_name, "field 'playerName'", TextView.class);
    target.teamName = Utils.findRequiredViewAsType(source, R.id.team_name, "field 'teamName'", TextView.class);
    target.goals = Utils.findRequiredViewAsType(source, R.id.goals, "field 'goals'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FMatchRankingFragment.MyAdapter.ViewHolderItem2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.order = null;
    target.playerName = null;
    target.teamName = null;
    target.goals = null;
  }
}
