/*
 * Binds the photo viewer's views with ButterKnife: the pager, toolbar icons, page counters, text,
 * list and status bar placeholder. Each is looked up by id under a root view, which defaults to
 * the window's decor view, and assigned to the matching field. unbind clears the target and then
 * nulls every field; a second call throws IllegalStateException.
 */
package com.jallerix.sanfen.UI.home.activity.home;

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
import com.jallerix.sanfen.view.MyViewPager;

public class PhotoViewActivity_ViewBinding implements Unbinder {
  private PhotoViewActivity target;

  @UiThread
  public PhotoViewActivity_ViewBinding(PhotoViewActivity target) {
    // Searches the whole window by passing the decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoViewActivity_ViewBinding(PhotoViewActivity target, View source) {
    this.target = target;

    // The pager is bound as MyViewPager; a plain view with this id would fail the type check and
    // throw.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", MyViewPager.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", ImageView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
    // currentPage and countPage are both TextViews, bound separately.
    target.currentPage = Utils.findRequiredViewAsType(source, R.id.current_page, "field 'currentPage'", TextView.class);
    target.countPage = Utils.findRequiredViewAsType(source, R.id.count_page, "field 'countPage'", TextView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
    target.rela = Utils.findRequiredViewAsType(source, R.id.rela, "field 'rela'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.statusbar = Utils.findRequiredViewAsType(source, R.id.statusbar, "field 'statusbar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoViewActivity target = this.target;
    // The target is checked and cleared before the fields, so unbinding twice throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.close = null;
    target.group = null;
    target.share = null;
    target.currentPage = null;
    target.countPage = null;
    target.message = null;
    target.rela = null;
    target.title = null;
    target.recyclerview = null;
    target.statusbar = null;
  }
}
