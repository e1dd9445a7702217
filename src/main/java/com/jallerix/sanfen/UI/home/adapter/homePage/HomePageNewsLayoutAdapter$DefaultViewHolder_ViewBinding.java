/*
 * Connects a DefaultViewHolder to the views of its inflated row and later releases them. The
 * constructor looks up eleven views under source by id and stores them in the holder's fields, and
 * unbind sets the same fields back to null. Each lookup is required, so a row layout that lacks
 * one of these ids, or holds a view of another type under it, fails at binding with the quoted
 * field name in the error.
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

public class HomePageNewsLayoutAdapter$DefaultViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being served; unbind sets it to null, which marks this binding as released.
   */
  private HomePageNewsLayoutAdapter.DefaultViewHolder target;

  @UiThread
  public HomePageNewsLayoutAdapter$DefaultViewHolder_ViewBinding(
      HomePageNewsLayoutAdapter.DefaultViewHolder target, View source) {
    this.target = target;

    target.iconUrl = Utils.findRequiredViewAsType(source, R.id.icon_url, "field 'iconUrl'", ImageView.class);
    target.newsType = Utils.findRequiredViewAsType(source, R.id.news_type, "field 'newsType'", TextView.class);
    target.coverUrl = Utils.findRequiredViewAsType(source, R.id.cover_url, "field 'coverUrl'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.postUser = Utils.findRequiredViewAsType(source, R.id.post_user, "field 'postUser'", TextView.class);
    target.postTime = Utils.findRequiredViewAsType(source, R.id.post_time, "field 'postTime'", TextView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
    target.collect = Utils.findRequiredViewAsType(source, R.id.collect, "field 'collect'", ImageView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
    target.reInterest = Utils.findRequiredViewAsType(source, R.id.re_interest, "field 'reInterest'", RelativeLayout.class);
    // The divider is kept as a plain View, so it is looked up without a type cast.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageNewsLayoutAdapter.DefaultViewHolder target = this.target;
    // A second unbind call finds target null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconUrl = null;
    target.newsType = null;
    target.coverUrl = null;
    target.title = null;
    target.postUser = null;
    target.postTime = null;
    target.share = null;
    target.collect = null;
    target.layout = null;
    target.reInterest = null;
    target.line = null;
  }
}
