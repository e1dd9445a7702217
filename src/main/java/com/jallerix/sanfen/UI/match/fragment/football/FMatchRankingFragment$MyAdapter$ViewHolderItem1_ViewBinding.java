/*
 * Connects a standings row holder to the seven views of its row layout and later disconnects them.
 * The constructor runs on the UI thread with the inflated row. Each lookup requires the id to
 * exist and to have the stated type, six TextViews and one ImageView for the logo, or
 * ButterKnife's required-view lookup fails. unbind clears the holder reference first, then every
 * field, and refuses a repeat call.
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

public class FMatchRankingFragment$MyAdapter$ViewHolderItem1_ViewBinding implements Unbinder {
  private FMatchRankingFragment.MyAdapter.ViewHolderItem1 target;

  @UiThread
  public FMatchRankingFragment$MyAdapter$ViewHolderItem1_ViewBinding(FMatchRankingFragment.MyAdapter.ViewHolderItem1 target,
      View source) {
    this.target = target;

    target.rank = Utils.findRequiredViewAsType(source, R.id.rank, "field 'rank'", TextView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.game = Utils.findRequiredViewAsType(source, R.id.game, "field 'game'", TextView.class);
    target.result = Utils.findRequiredViewAsType(source, R.id.result, "field 'result'", TextView.class);
    target.goal = Utils.findRequiredViewAsType(source, R.id.goal, "field 'goal'", TextView.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local lets the field be nulled before the holder's views are cleared.
    FMatchRankingFragment.MyAdapter.ViewHolderItem1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rank = null;
    target.logo = null;
    target.name = null;
    target.game = null;
    target.result = null;
    target.goal = null;
    target.score = null;
  }
}
