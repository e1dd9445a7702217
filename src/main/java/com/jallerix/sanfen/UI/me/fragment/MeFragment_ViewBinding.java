/*
 * Ties seventeen MeFragment view fields to the views with matching ids in the fragment's inflated
 * layout, and clears them all in one unbind call. The constructor runs on the UI thread while the
 * view is set up. After unbind, every one of these fields is null until the fragment is bound to a
 * new view.
 */
package com.jallerix.sanfen.UI.me.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribevia.statelayout.StateLayout;
import com.flyco.tablayout.SegmentTabLayout;
import com.jallerix.sanfen.R;

public class MeFragment_ViewBinding implements Unbinder {
  private MeFragment target;

  @UiThread
  public MeFragment_ViewBinding(MeFragment target, View source) {
    // The target is kept so that unbind can reach the same fragment later.
    this.target = target;

    // Every lookup is required: one missing id or wrong view class throws here with the field
    // named in the message, so a layout that drops any of these ids breaks the fragment at bind
    // time.
    target.teamTab = Utils.findRequiredViewAsType(source, R.id.team_tab, "field 'teamTab'", SegmentTabLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.setting = Utils.findRequiredViewAsType(source, R.id.setting, "field 'setting'", ImageView.class);
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", ImageView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.letter = Utils.findRequiredViewAsType(source, R.id.letter, "field 'letter'", LinearLayout.class);
    target.focusImg = Utils.findRequiredViewAsType(source, R.id.focus_img, "field 'focusImg'", ImageView.class);
    target.focusText = Utils.findRequiredViewAsType(source, R.id.focus_text, "field 'focusText'", TextView.class);
    target.focus = Utils.findRequiredViewAsType(source, R.id.focus, "field 'focus'", LinearLayout.class);
    target.focusCount = Utils.findRequiredViewAsType(source, R.id.focus_count, "field 'focusCount'", TextView.class);
    target.fansCount = Utils.findRequiredViewAsType(source, R.id.fans_count, "field 'fansCount'", TextView.class);
    target.scoreCount = Utils.findRequiredViewAsType(source, R.id.score_count, "field 'scoreCount'", TextView.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
    target.focusList = Utils.findRequiredViewAsType(source, R.id.focus_list, "field 'focusList'", LinearLayout.class);
    target.fansList = Utils.findRequiredViewAsType(source, R.id.fans_list, "field 'fansList'", LinearLayout.class);
    target.statelayout = Utils.findRequiredViewAsType(source, R.id.statelayout, "field 'statelayout'", StateLayout.class);
    target.meViewpager = Utils.findRequiredViewAsType(source, R.id.me_viewpager, "field 'meViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    // Unbinding twice throws; nulling target before the fields marks this binder as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's view fields are null; MeFragment's request callbacks return early
    // when getView() is null, so they do not reach these fields.
    target.teamTab = null;
    target.title = null;
    target.setting = null;
    target.userIcon = null;
    target.username = null;
    target.letter = null;
    target.focusImg = null;
    target.focusText = null;
    target.focus = null;
    target.focusCount = null;
    target.fansCount = null;
    target.scoreCount = null;
    target.close = null;
    target.focusList = null;
    target.fansList = null;
    target.statelayout = null;
    target.meViewpager = null;
  }
}
