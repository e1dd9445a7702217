/*
 * Fills TennisMatchActivity's annotated view fields by id in its constructor and sets them back to
 * null in unbind. The activity's ButterKnife.bind(this) creates it after setContentView, so the
 * layout must contain every id with a view of the matching type.
 */
package com.jallerix.sanfen.UI.match.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribevia.statelayout.StateLayout;
import com.jallerix.sanfen.R;

public class TennisMatchActivity_ViewBinding implements Unbinder {
  private TennisMatchActivity target;

  @UiThread
  public TennisMatchActivity_ViewBinding(TennisMatchActivity target) {
    // The activity form looks views up under the window's decor view, which holds the content set
    // by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TennisMatchActivity_ViewBinding(TennisMatchActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // missing or its view has another type, so a layout mismatch fails at bind time rather than on
    // first use.
    target.statusbar = Utils.findRequiredViewAsType(source, R.id.statusbar, "field 'statusbar'", RelativeLayout.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
    target.grayLayout = Utils.findRequiredViewAsType(source, R.id.gray_layout, "field 'grayLayout'", FrameLayout.class);
    target.homeTitle = Utils.findRequiredViewAsType(source, R.id.home_title, "field 'homeTitle'", TextView.class);
    target.awayTitle = Utils.findRequiredViewAsType(source, R.id.away_title, "field 'awayTitle'", TextView.class);
    target.homeLogo = Utils.findRequiredViewAsType(source, R.id.home_logo, "field 'homeLogo'", ImageView.class);
    target.homeLogo2 = Utils.findRequiredViewAsType(source, R.id.home_logo2, "field 'homeLogo2'", ImageView.class);
    target.homeTeam = Utils.findRequiredViewAsType(source, R.id.home_team, "field 'homeTeam'", TextView.class);
    target.awayLogo = Utils.findRequiredViewAsType(source, R.id.away_logo, "field 'awayLogo'", ImageView.class);
    target.awayLogo2 = Utils.findRequiredViewAsType(source, R.id.away_logo2, "field 'awayLogo2'", ImageView.class);
    target.awayTeam = Utils.findRequiredViewAsType(source, R.id.away_team, "field 'awayTeam'", TextView.class);
    target.matchTime = Utils.findRequiredViewAsType(source, R.id.match_time, "field 'matchTime'", TextView.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
    target.leagueName = Utils.findRequiredViewAsType(source, R.id.league_name, "field 'leagueName'", TextView.class);
    target.homeTeamResult = Utils.findRequiredViewAsType(source, R.id.home_team_result, "field 'homeTeamResult'", TextView.class);
    target.homeAwayResult = Utils.findRequiredViewAsType(source, R.id.home_away_result, "field 'homeAwayResult'", TextView.class);
    target.homeStatus = Utils.findRequiredViewAsType(source, R.id.home_status, "field 'homeStatus'", ImageView.class);
    target.awayStatus = Utils.findRequiredViewAsType(source, R.id.away_status, "field 'awayStatus'", ImageView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.statelayout = Utils.findRequiredViewAsType(source, R.id.statelayout, "field 'statelayout'", StateLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before the fields, so a second unbind throws "Bindings already
    // cleared." instead of running again.
    TennisMatchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views; any later use of them from
    // the activity throws a NullPointerException.
    target.statusbar = null;
    target.close = null;
    target.share = null;
    target.grayLayout = null;
    target.homeTitle = null;
    target.awayTitle = null;
    target.homeLogo = null;
    target.homeLogo2 = null;
    target.homeTeam = null;
    target.awayLogo = null;
    target.awayLogo2 = null;
    target.awayTeam = null;
    target.matchTime = null;
    target.score = null;
    target.leagueName = null;
    target.homeTeamResult = null;
    target.homeAwayResult = null;
    target.homeStatus = null;
    target.awayStatus = null;
    target.recyclerview = null;
    target.statelayout = null;
  }
}
