/*
 * Connects a WeiBoPicViewHolder to the twelve views of a weibo row with at most one picture and
 * releases them. The constructor looks up each view under source by id, casts it to the holder
 * field's type and stores it in the holder; unbind drops the reference to the holder, then sets
 * every one of those fields to null. A layout without one of these ids fails at binding with the
 * quoted field name.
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
import com.jallerix.sanfen.view.textview.CollapsedTextView;

public class HomePageNewsLayoutAdapter$WeiBoPicViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being served; cleared by unbind.
   */
  private HomePageNewsLayoutAdapter.WeiBoPicViewHolder target;

  @UiThread
  public HomePageNewsLayoutAdapter$WeiBoPicViewHolder_ViewBinding(
      HomePageNewsLayoutAdapter.WeiBoPicViewHolder target, View source) {
    this.target = target;

    target.iconUrl = Utils.findRequiredViewAsType(source, R.id.icon_url, "field 'iconUrl'", ImageView.class);
    target.newsType = Utils.findRequiredViewAsType(source, R.id.news_type, "field 'newsType'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.avatarHd = Utils.findRequiredViewAsType(source, R.id.avatar_hd, "field 'avatarHd'", ImageView.class);
    target.screenName = Utils.findRequiredViewAsType(source, R.id.screen_name, "field 'screenName'", TextView.class);
    target.createdAt = Utils.findRequiredViewAsType(source, R.id.created_at, "field 'createdAt'", TextView.class);
    // The body view must be a CollapsedTextView; the adapter later writes span text into it from
    // setWeiboText.
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", CollapsedTextView.class);
    // Single cover image; the adapter hides it when the weibo has no pictures.
    target.coverUrl = Utils.findRequiredViewAsType(source, R.id.cover_url, "field 'coverUrl'", ImageView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
    target.reInterest = Utils.findRequiredViewAsType(source, R.id.re_interest, "field 'reInterest'", RelativeLayout.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageNewsLayoutAdapter.WeiBoPicViewHolder target = this.target;
    // A repeat call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconUrl = null;
    target.newsType = null;
    target.title = null;
    target.avatarHd = null;
    target.screenName = null;
    target.createdAt = null;
    target.text = null;
    target.coverUrl = null;
    target.share = null;
    target.layout = null;
    target.reInterest = null;
    target.line = null;
  }
}
