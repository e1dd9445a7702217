/*
 * Binds the fragment's sticky list, image and empty-state layout from the inflated view and clears
 * them on unbind. The fragment creates this binding in onCreateView through ButterKnife.bind and
 * calls unbind from onDestroyView. Between those calls the three fields are set, and afterwards
 * they are null again.
 */
package com.jallerix.sanfen.UI.match.fragment.football;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerix.sanfen.R;
import com.jallerix.sanfen.view.MyStickyListHeadersListView;

public class FMatchRankingFragment_ViewBinding implements Unbinder {
  private FMatchRankingFragment target;

  @UiThread
  public FMatchRankingFragment_ViewBinding(FMatchRankingFragment target, View source) {
    this.target = target;

    target.stickyList = Utils.findRequiredViewAsType(source, R.id.sticky_list, "field 'stickyList'", MyStickyListHeadersListView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FMatchRankingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stickyList = null;
    target.img = null;
    target.noData = null;
  }
}
