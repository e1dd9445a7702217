/*
 * Connects an IndexInterestListViewAdapter.InterestLayoutViewHolder to the icon, newest-time text,
 * clickable container and name text of one interest tile, storing each view found by id in the
 * holder; unbind nulls them again. ButterKnife.bind on the holder finds this class by its name.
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

public class IndexInterestListViewAdapter$InterestLayoutViewHolder_ViewBinding implements Unbinder {
  private IndexInterestListViewAdapter.InterestLayoutViewHolder target;

  @UiThread
  public IndexInterestListViewAdapter$InterestLayoutViewHolder_ViewBinding(IndexInterestListViewAdapter.InterestLayoutViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another type throws IllegalStateException that names the field.
    target.ivInterest = Utils.findRequiredViewAsType(source, R.id.iv_interest, "field 'ivInterest'", ImageView.class);
    target.newest_time = Utils.findRequiredViewAsType(source, R.id.newest_time, "field 'newest_time'", TextView.class);
    target.rela = Utils.findRequiredViewAsType(source, R.id.rela, "field 'rela'", RelativeLayout.class);
    target.interestName = Utils.findRequiredViewAsType(source, R.id.interest_name, "field 'interestName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexInterestListViewAdapter.InterestLayoutViewHolder target = this.target;
    // unbind may run once; a repeat call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivInterest = null;
    target.newest_time = null;
    target.rela = null;
    target.interestName = null;
  }
}
