/*
 * Looks up each view that InterestNewsActivity marks with @BindView inside a root view and assigns
 * it to the matching activity field. Construction does the lookups, failing on a missing id;
 * unbind nulls the same fields and can run only once.
 */
package com.jallerix.sanfen.UI.interest.activity;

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

import com.pribevia.statelayout.StateLayout;
import com.jallerix.sanfen.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InterestNewsActivity_ViewBinding implements Unbinder {
    private InterestNewsActivity target;

    @UiThread
    public InterestNewsActivity_ViewBinding(InterestNewsActivity target) {
        // The one-argument form searches the window's decor view, so ids are looked up across the
        // whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InterestNewsActivity_ViewBinding(InterestNewsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view has a different type;
        // the quoted field name goes into that error.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.statusbar = Utils.findRequiredViewAsType(source, R.id.statusbar, "field 'statusbar'", RelativeLayout.class);
        target.grayLayout = Utils.findRequiredViewAsType(source, R.id.gray_layout, "field 'grayLayout'", FrameLayout.class);
        target.statelayout = Utils.findRequiredViewAsType(source, R.id.statelayout, "field 'statelayout'", StateLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InterestNewsActivity target = this.target;
        // A second call throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.close = null;
        target.toolbar = null;
        target.recycler = null;
        target.refresh = null;
        target.statusbar = null;
        target.grayLayout = null;
        target.statelayout = null;
    }
}
