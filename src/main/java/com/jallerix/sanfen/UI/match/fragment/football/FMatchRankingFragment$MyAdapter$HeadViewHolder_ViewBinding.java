/*
 * Attaches the three TextViews of a sticky-list header to its holder and clears them again. The
 * constructor looks each view up by id in the inflated header and casts it to TextView. unbind
 * drops the holder and nulls its fields, and a second unbind throws.
 */
package com.jallerix.sanfen.UI.match.fragment.football;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerix.sanfen.R;

public class FMatchRankingFragment$MyAdapter$HeadViewHolder_ViewBinding implements Unbinder {
  private FMatchRankingFragment.MyAdapter.HeadViewHolder target;

  @UiThread
  public FMatchRankingFragment$MyAdapter$HeadViewHolder_ViewBinding(FMatchRankingFragment.MyAdapter.HeadViewHolder target,
      View source) {
    this.target = target;

    target.groupName = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'groupName'", TextView.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", TextView.class);
    target.space = Utils.findRequiredViewAsType(source, R.id.space, "field 'space'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FMatchRankingFragment.MyAdapter.HeadViewHolder target = this.target;
    // A second call finds target already null and fails here, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupName = null;
    target.group = null;
    target.space = null;
  }
}
