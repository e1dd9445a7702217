/*
 * Binds a MeCommentsFragment's list, refresh layout and state layout from a view tree by id, and
 * clears them on unbind so the fragment holds no view references afterwards.
 */
package com.jallerix.sanfen.UI.me.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribevia.statelayout.StateLayout;
import com.jallerix.sanfen.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommentsFragment_ViewBinding implements Unbinder {
  private MeCommentsFragment target;

  @UiThread
  public CommentsFragment_ViewBinding(MeCommentsFragment target, View source) {
    this.target = target;

    // Each lookup fails, quoting the field description, when the id is missing or the view has
    // another class.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.statelayout = Utils.findRequiredViewAsType(source, R.id.statelayout, "field 'statelayout'", StateLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeCommentsFragment target = this.target;
    // A second unbind throws, since the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.refresh = null;
    target.statelayout = null;
  }
}
