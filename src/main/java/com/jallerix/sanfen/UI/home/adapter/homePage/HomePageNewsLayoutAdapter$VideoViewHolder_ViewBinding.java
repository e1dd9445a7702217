/*
 * Connects a VideoViewHolder to its row's eleven views, including the MyJzvdStd player, and lets
 * them be released. The constructor finds each view under source by id and assigns it to the
 * holder field of the same name; unbind nulls that same set of fields. A missing id, or a view
 * that cannot be cast to the field's type, makes binding fail with the quoted field name reported.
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
import com.jallerix.sanfen.view.MyJzvdStd;

public class HomePageNewsLayoutAdapter$VideoViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private HomePageNewsLayoutAdapter.VideoViewHolder target;

  @UiThread
  public HomePageNewsLayoutAdapter$VideoViewHolder_ViewBinding(
      HomePageNewsLayoutAdapter.VideoViewHolder target, View source) {
    this.target = target;

    target.iconUrl = Utils.findRequiredViewAsType(source, R.id.icon_url, "field 'iconUrl'", ImageView.class);
    target.newsType = Utils.findRequiredViewAsType(source, R.id.news_type, "field 'newsType'", TextView.class);
    // The view under this id must be a MyJzvdStd, since the cast uses that class.
    target.videoplayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoplayer'", MyJzvdStd.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.postUser = Utils.findRequiredViewAsType(source, R.id.post_user, "field 'postUser'", TextView.class);
    target.postTime = Utils.findRequiredViewAsType(source, R.id.post_time, "field 'postTime'", TextView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
    target.collect = Utils.findRequiredViewAsType(source, R.id.collect, "field 'collect'", ImageView.class);
    // This row uses layout_list as its clickable container, where the other holder types use the
    // layout id.
    target.layoutList = Utils.findRequiredViewAsType(source, R.id.layout_list, "field 'layoutList'", RelativeLayout.class);
    target.reInterest = Utils.findRequiredViewAsType(source, R.id.re_interest, "field 'reInterest'", RelativeLayout.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageNewsLayoutAdapter.VideoViewHolder target = this.target;
    // Throws on a second call, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconUrl = null;
    target.newsType = null;
    target.videoplayer = null;
    target.title = null;
    target.postUser = null;
    target.postTime = null;
    target.share = null;
    target.collect = null;
    target.layoutList = null;
    target.reInterest = null;
    target.line = null;
  }
}
