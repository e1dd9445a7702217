/*
 * Connects InterestActivity's eight @BindView fields to the views in its layout when
 * ButterKnife.bind(this) runs in onCreate, and clears them again on unbind.
 */
package com.jallerix.sanfen.UI.interest.activity;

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

public class InterestActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is set to null by unbind, which lets a second unbind be detected.
   */
  private InterestActivity target;

  @UiThread
  public InterestActivity_ViewBinding(InterestActivity target) {
    // Without a given root, views are looked up from the window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InterestActivity_ViewBinding(InterestActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is of another class; the
    // quoted text names the field in that error.
    target.editor = Utils.findRequiredViewAsType(source, R.id.editor, "field 'editor'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.closeRecommend = Utils.findRequiredViewAsType(source, R.id.close_recommend, "field 'closeRecommend'", ImageView.class);
    target.recommendRecycler = Utils.findRequiredViewAsType(source, R.id.recommend_recycler, "field 'recommendRecycler'", RecyclerView.class);
    target.interestConfirm = Utils.findRequiredViewAsType(source, R.id.interest_confirm, "field 'interestConfirm'", ImageView.class);
    target.change = Utils.findRequiredViewAsType(source, R.id.change, "field 'change'", RelativeLayout.class);
    target.recommend = Utils.findRequiredViewAsType(source, R.id.recommend, "field 'recommend'", RelativeLayout.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InterestActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views.
    target.editor = null;
    target.recyclerview = null;
    target.closeRecommend = null;
    target.recommendRecycler = null;
    target.interestConfirm = null;
    target.change = null;
    target.recommend = null;
    target.close = null;
  }
}
