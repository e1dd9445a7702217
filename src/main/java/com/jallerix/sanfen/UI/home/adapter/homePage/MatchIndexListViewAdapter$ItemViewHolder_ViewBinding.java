/*
 * Looks up each of ItemViewHolder's eleven annotated views by id when ButterKnife.bind runs in the
 * holder's constructor, and nulls every one of them on unbind. The lookups run in field order and
 * stop at the first failure, so later fields stay unset. A new @BindView field in ItemViewHolder
 * needs a matching lookup here and a matching reset in unbind.
 */
package com.jallerix.sanfen.UI.home.adapter.homePage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerix.sanfen.R;

public class MatchIndexListViewAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private MatchIndexListViewAdapter.ItemViewHolder target;

  @UiThread
  public MatchIndexListViewAdapter$ItemViewHolder_ViewBinding(MatchIndexListViewAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view has another type, and the quoted string
    // names the field in that message. The match card layout must therefore hold all eleven ids.
    target.leagueName = Utils.findRequiredViewAsType(source, R.id.league_name, "field 'leagueName'", TextView.class);
    target.matchStatus = Utils.findRequiredViewAsType(source, R.id.match_status, "field 'matchStatus'", TextView.class);
    target.homeLogo = Utils.findRequiredViewAsType(source, R.id.home_logo, "field 'homeLogo'", ImageView.class);
    target.homeTeam = Utils.findRequiredViewAsType(source, R.id.home_team, "field 'homeTeam'", TextView.class);
    target.homeScore = Utils.findRequiredViewAsType(source, R.id.home_score, "field 'homeScore'", TextView.class);
    target.home = Utils.findRequiredViewAsType(source, R.id.home, "field 'home'", RelativeLayout.class);
    target.awayLogo = Utils.findRequiredViewAsType(source, R.id.away_logo, "field 'awayLogo'", ImageView.class);
    target.awayTeam = Utils.findRequiredViewAsType(source, R.id.away_team, "field 'awayTeam'", TextView.class);
    target.awayScore = Utils.findRequiredViewAsType(source, R.id.away_score, "field 'awayScore'", TextView.class);
    target.away = Utils.findRequiredViewAsType(source, R.id.away, "field 'away'", RelativeLayout.class);
    target.layoutRela = Utils.findRequiredViewAsType(source, R.id.layout_rela, "field 'layoutRela'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchIndexListViewAdapter.ItemViewHolder target = this.target;
    // Nulling the target before resetting the fields makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leagueName = null;
    target.matchStatus = null;
    target.homeLogo = null;
    target.homeTeam = null;
    target.homeScore = null;
    target.home = null;
    target.awayLogo = null;
    target.awayTeam = null;
    target.awayScore = null;
    target.away = null;
    target.layoutRela = null;
  }
}
