/*
 * Binds sixteen views from the Me screen's layout into the matching fields of MeActivity, and
 * clears them again. One of the two constructors looks up every view by resource id under a root
 * view, casts it to the field's widget type and assigns it. unbind() then sets each of those
 * fields back to null. The binder keeps the activity in one field from construction until unbind,
 * and unbind can run only once per binder.
 */
package com.jallerix.sanfen.UI.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerix.sanfen.R;

public class MeActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and set to null by unbind; a null value means the bindings have already
   * been cleared.
   */
  private MeActivity target;

  @UiThread
  public MeActivity_ViewBinding(MeActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or the lookups below find nothing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeActivity_ViewBinding(MeActivity target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the id is absent under source or the view is
    // not of the given class, and the quoted field description goes into that error message; every
    // lookup below follows the same rule.
    target.login = Utils.findRequiredViewAsType(source, R.id.login, "field 'login'", ImageView.class);
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", ImageView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.notLogin = Utils.findRequiredViewAsType(source, R.id.not_login, "field 'notLogin'", RelativeLayout.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
    target.statusbar = Utils.findRequiredViewAsType(source, R.id.statusbar, "field 'statusbar'", RelativeLayout.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", ImageView.class);
    target.redDot = Utils.findRequiredViewAsType(source, R.id.red_dot, "field 'redDot'", ImageView.class);
    target.accountSetting = Utils.findRequiredViewAsType(source, R.id.account_setting, "field 'accountSetting'", LinearLayout.class);
    target.collect = Utils.findRequiredViewAsType(source, R.id.collect, "field 'collect'", LinearLayout.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", LinearLayout.class);
    target.linSetting = Utils.findRequiredViewAsType(source, R.id.lin_setting, "field 'linSetting'", LinearLayout.class);
    target.aboutMe = Utils.findRequiredViewAsType(source, R.id.about_me, "field 'aboutMe'", RelativeLayout.class);
    target.feedbook = Utils.findRequiredViewAsType(source, R.id.feedbook, "field 'feedbook'", RelativeLayout.class);
    target.versionName = Utils.findRequiredViewAsType(source, R.id.version_name, "field 'versionName'", TextView.class);
    target.checkVersion = Utils.findRequiredViewAsType(source, R.id.check_version, "field 'checkVersion'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeActivity target = this.target;
    // A second unbind on the same binder fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so the binder no longer holds the activity once this
    // method returns.
    this.target = null;

    // Setting each view field to null drops the activity's references to the views.
    target.login = null;
    target.userIcon = null;
    target.username = null;
    target.notLogin = null;
    target.close = null;
    target.statusbar = null;
    target.message = null;
    target.redDot = null;
    target.accountSetting = null;
    target.collect = null;
    target.share = null;
    target.linSetting = null;
    target.aboutMe = null;
    target.feedbook = null;
    target.versionName = null;
    target.checkVersion = null;
  }
}
