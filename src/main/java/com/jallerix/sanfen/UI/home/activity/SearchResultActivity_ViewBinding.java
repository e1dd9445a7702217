/*
 * Binds the six view fields of SearchResultActivity by resource id from a root view and clears
 * them again on unbind. The one-argument constructor uses the window's decor view as that root.
 * Each lookup is required: ButterKnife's findRequiredViewAsType throws, naming the field, if the
 * id is missing or the view has another type.
 */
package com.jallerix.sanfen.UI.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerix.sanfen.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchResultActivity_ViewBinding implements Unbinder {
  private SearchResultActivity target;

  @UiThread
  public SearchResultActivity_ViewBinding(SearchResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchResultActivity_ViewBinding(SearchResultActivity target, View source) {
    this.target = target;

    target.statusbar = Utils.findRequiredViewAsType(source, R.id.statusbar, "field 'statusbar'", RelativeLayout.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.grayLayout = Utils.findRequiredViewAsType(source, R.id.gray_layout, "field 'grayLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultActivity target = this.target;
    // unbind works only once, because target is nulled first. A second call throws instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusbar = null;
    target.close = null;
    target.title = null;
    target.recycler = null;
    target.refresh = null;
    target.grayLayout = null;
  }
}
