/*
 * Connects FootballMatchActivity's eighteen view fields to the views with matching ids under a
 * root view, and nulls them all again on unbind. Each lookup is required and typed, so a missing
 * id or a view of another class fails binding in the constructor.
 */
package com.jallerix.sanfen.UI.match.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribevia.statelayout.StateLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.jallerix.sanfen.R;

public class FootballMatchActivity_ViewBinding implements Unbinder {
  private FootballMatchActivity target;

  @UiThread
  public FootballMatchActivity_ViewBinding(FootballMatchActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set.
    // FootballMatchActivity calls ButterKnife.bind right after setContentView for this reason.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FootballMatchActivity_ViewBinding(FootballMatchActivity target, View source) {
    // The target is kept so that unbind can clear the same activity's fields later.
    this.target = target;

    target.statusbar = Utils.findRequiredViewAsType(source, R.id.statusbar, "field 'statusbar'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
    target.homeLogo = Utils.findRequiredViewAsType(source, R.id.home_logo, "field 'homeLogo'", ImageView.class);
    target.homeTeam = Utils.findRequiredViewAsType(source, R.id.home_team, "field 'homeTeam'", TextView.class);
    target.matchTime = Utils.findRequiredViewAsType(source, R.id.match_time, "field 'matchTime'", TextView.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
    target.leagueName = Utils.findRequiredViewAsType(source, R.id.league_name, "field 'leagueName'", TextView.class);
    target.firstHalf = Utils.findRequiredViewAsType(source, R.id.first_half, "field 'firstHalf'", TextView.class);
    target.secondHalf = Utils.findRequiredViewAsType(source, R.id.second_half, "field 'secondHalf'", TextView.class);
    target.awayLogo = Utils.findRequiredViewAsType(source, R.id.away_logo, "field 'awayLogo'", ImageView.class);
    target.awayTeam = Utils.findRequiredViewAsType(source, R.id.away_team, "field 'awayTeam'", TextView.class);
    target.tabMode = Utils.findRequiredViewAsType(source, R.id.tabMode, "field 'tabMode'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
    target.linShare = Utils.findRequiredViewAsType(source, R.id.lin_share, "field 'linShare'", LinearLayout.class);
    target.grayLayout = Utils.findRequiredViewAsType(source, R.id.gray_layout, "field 'grayLayout'", FrameLayout.class);
    target.statelayout = Utils.findRequiredViewAsType(source, R.id.statelayout, "field 'statelayout'", StateLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FootballMatchActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views once it is unbound.
    target.statusbar = null;
    target.title = null;
    target.close = null;
    target.homeLogo = null;
    target.homeTeam = null;
    target.matchTime = null;
    target.score = null;
    target.leagueName = null;
    target.firstHalf = null;
    target.secondHalf = null;
    target.awayLogo = null;
    target.awayTeam = null;
    target.tabMode = null;
    target.viewpager = null;
    target.share = null;
    target.linShare = null;
    target.grayLayout = null;
    target.statelayout = null;
  }
}
