/*
 * Connects a WeiBoPicsViewHolder to the twelve views of a multi-picture weibo row and releases
 * them. Views are found under source by id, cast to each field's type, then written into the
 * holder; unbind nulls its own reference first and then those same fields. A missing or wrongly
 * typed view makes binding fail and names the field in the error.
 */
package com.jallerix.sanfen.UI.home.adapter.homePage;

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
import com.jallerix.sanfen.view.textview.CollapsedTextView;

public class HomePageNewsLayoutAdapter$WeiBoPicsViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being served; null once unbind has run.
   */
  private HomePageNewsLayoutAdapter.WeiBoPicsViewHolder target;

  @UiThread
  public HomePageNewsLayoutAdapter$WeiBoPicsViewHolder_ViewBinding(
      HomePageNewsLayoutAdapter.WeiBoPicsViewHolder target, View source) {
    this.target = target;

    target.iconUrl = Utils.findRequiredViewAsType(source, R.id.icon_url, "field 'iconUrl'", ImageView.class);
    target.newsType = Utils.findRequiredViewAsType(source, R.id.news_type, "field 'newsType'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.avatarHd = Utils.findRequiredViewAsType(source, R.id.avatar_hd, "field 'avatarHd'", ImageView.class);
    target.screenName = Utils.findRequiredViewAsType(source, R.id.screen_name, "field 'screenName'", TextView.class);
    target.createdAt = Utils.findRequiredViewAsType(source, R.id.created_at, "field 'createdAt'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", CollapsedTextView.class);
    // The picture grid's RecyclerView; the holder's gridLayoutManager field is not bound here and
    // is left to the adapter.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
    target.reInterest = Utils.findRequiredViewAsType(source, R.id.re_interest, "field 'reInterest'", RelativeLayout.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageNewsLayoutAdapter.WeiBoPicsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields so a second unbind throws.
    this.target = null;

    target.iconUrl = null;
    target.newsType = null;
    target.title = null;
    target.avatarHd = null;
    target.screenName = null;
    target.createdAt = null;
    target.text = null;
    // Drops the holder's link to the grid view; the holder's gridLayoutManager field is not
    // touched by unbind.
    target.recyclerview = null;
    target.share = null;
    target.layout = null;
    target.reInterest = null;
    target.line = null;
  }
}
