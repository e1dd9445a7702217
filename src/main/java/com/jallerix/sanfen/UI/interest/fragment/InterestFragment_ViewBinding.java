/*
 * Connects InterestFragment to the views of its layout. The constructor fills the fragment's seven
 * view fields from the source view, and unbind clears them when the fragment's view is destroyed.
 */
package com.jallerix.sanfen.UI.interest.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerix.sanfen.R;

public class InterestFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private InterestFragment target;

  @UiThread
  public InterestFragment_ViewBinding(InterestFragment target, View source) {
    this.target = target;

    // Every lookup finds the view by id under source and casts it to the given class, so each of
    // these views must exist in the layout. The quoted text names the field in the error thrown
    // when a view is missing or has another type.
    target.editor = Utils.findRequiredViewAsType(source, R.id.editor, "field 'editor'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.closeRecommend = Utils.findRequiredViewAsType(source, R.id.close_recommend, "field 'closeRecommend'", ImageView.class);
    target.recommendRecycler = Utils.findRequiredViewAsType(source, R.id.recommend_recycler, "field 'recommendRecycler'", RecyclerView.class);
    target.interestConfirm = Utils.findRequiredViewAsType(source, R.id.interest_confirm, "field 'interestConfirm'", ImageView.class);
    target.change = Utils.findRequiredViewAsType(source, R.id.change, "field 'change'", RelativeLayout.class);
    target.recommend = Utils.findRequiredViewAsType(source, R.id.recommend, "field 'recommend'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InterestFragment target = this.target;
    // Throws on a second call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting these to null lets the fragment drop its references to the views of the destroyed
    // layout.
    target.editor = null;
    target.recyclerview = null;
    target.closeRecommend = null;
    target.recommendRecycler = null;
    target.interestConfirm = null;
    target.change = null;
    target.recommend = null;
  }
}
