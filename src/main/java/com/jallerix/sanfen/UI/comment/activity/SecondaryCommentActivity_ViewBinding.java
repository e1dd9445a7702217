/*
 * Looks up the five views of SecondaryCommentActivity by id, stores them in its bound fields, and
 * nulls them again on unbind.
 */
package com.jallerix.sanfen.UI.comment.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerix.sanfen.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SecondaryCommentActivity_ViewBinding implements Unbinder {
  private SecondaryCommentActivity target;

  @UiThread
  public SecondaryCommentActivity_ViewBinding(SecondaryCommentActivity target) {
    // The one-argument form searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecondaryCommentActivity_ViewBinding(SecondaryCommentActivity target, View source) {
    this.target = target;

    // Each lookup throws with a message naming the field if the id is absent or the view has
    // another type, so a layout change surfaces at bind time.
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.edtComment = Utils.findRequiredViewAsType(source, R.id.edt_comment, "field 'edtComment'", EditText.class);
    target.reply = Utils.findRequiredViewAsType(source, R.id.reply, "field 'reply'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecondaryCommentActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close = null;
    target.recycler = null;
    target.refresh = null;
    target.edtComment = null;
    target.reply = null;
  }
}
