/*
 * Binds the eleven views of SystemSettingActivity's layout into its fields by resource id and
 * widget type, and clears them on unbind. The constructor assigns all eleven fields. unbind()
 * resets them to null and detaches the activity. A binder can be unbound only once.
 */
package com.jallerix.sanfen.UI.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerix.sanfen.R;

public class SystemSettingActivity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; null marks a binder that is already unbound.
   */
  private SystemSettingActivity target;

  @UiThread
  public SystemSettingActivity_ViewBinding(SystemSettingActivity target) {
    // The decor view is only a useful root after setContentView, which the activity calls before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemSettingActivity_ViewBinding(SystemSettingActivity target, View source) {
    this.target = target;

    // Each class given here must match the field's declared type, such as Switch for switch1 and
    // TextView for cache and logOut, or the cast inside findRequiredViewAsType throws.
    target.statusbar = Utils.findRequiredViewAsType(source, R.id.statusbar, "field 'statusbar'", RelativeLayout.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
    target.cache = Utils.findRequiredViewAsType(source, R.id.cache, "field 'cache'", TextView.class);
    target.switch1 = Utils.findRequiredViewAsType(source, R.id.switch1, "field 'switch1'", Switch.class);
    target.logOut = Utils.findRequiredViewAsType(source, R.id.log_out, "field 'logOut'", TextView.class);
    target.accountSetting = Utils.findRequiredViewAsType(source, R.id.account_setting, "field 'accountSetting'", RelativeLayout.class);
    target.collect = Utils.findRequiredViewAsType(source, R.id.collect, "field 'collect'", RelativeLayout.class);
    target.aboutMe = Utils.findRequiredViewAsType(source, R.id.about_me, "field 'aboutMe'", RelativeLayout.class);
    target.feedbook = Utils.findRequiredViewAsType(source, R.id.feedbook, "field 'feedbook'", RelativeLayout.class);
    target.versionName = Utils.findRequiredViewAsType(source, R.id.version_name, "field 'versionName'", TextView.class);
    target.checkVersion = Utils.findRequiredViewAsType(source, R.id.check_version, "field 'checkVersion'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemSettingActivity target = this.target;
    // A repeated unbind throws rather than clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, so click handling or onResume would hit
    // null references if they ran.
    target.statusbar = null;
    target.close = null;
    target.cache = null;
    target.switch1 = null;
    target.logOut = null;
    target.accountSetting = null;
    target.collect = null;
    target.aboutMe = null;
    target.feedbook = null;
    target.versionName = null;
    target.checkVersion = null;
  }
}
