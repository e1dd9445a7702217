/*
 * Connects a NewsRecommendAdapter.ViewHolder to the five views of one recommend item; each view is
 * looked up by id in the source view and stored in the matching holder field, and unbind nulls
 * them again. ButterKnife.bind on the holder finds this class by its name.
 */
package com.jallerix.sanfen.UI.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerix.sanfen.R;

public class NewsRecommendAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewsRecommendAdapter.ViewHolder target;

  @UiThread
  public NewsRecommendAdapter$ViewHolder_ViewBinding(NewsRecommendAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when the id is missing from the
    // layout or the view has another type.
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
    target.coverUrl = Utils.findRequiredViewAsType(source, R.id.cover_url, "field 'coverUrl'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.postUser = Utils.findRequiredViewAsType(source, R.id.post_user, "field 'postUser'", TextView.class);
    target.postTime = Utils.findRequiredViewAsType(source, R.id.post_time, "field 'postTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsRecommendAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.coverUrl = null;
    target.title = null;
    target.postUser = null;
    target.postTime = null;
  }
}
