/*
 * Attaches the four views of a calendar day cell holder by id. On unbind it nulls them and forgets
 * the holder so the cell views can be released.
 */
package com.jallerix.sanfen.UI.match.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerix.sanfen.R;

public class MatchCalendarFragment$MatchCalendarAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MatchCalendarFragment.MatchCalendarAdapter.ViewHolder target;

  @UiThread
  public MatchCalendarFragment$MatchCalendarAdapter$ViewHolder_ViewBinding(
      MatchCalendarFragment.MatchCalendarAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another type throws at bind time, with the quoted field name in
    // the message.
    target.textDay = Utils.findRequiredViewAsType(source, R.id.text_day, "field 'textDay'", TextView.class);
    target.textMatchCount = Utils.findRequiredViewAsType(source, R.id.text_match_count, "field 'textMatchCount'", TextView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textview, "field 'textView'", TextView.class);
    target.reDay = Utils.findRequiredViewAsType(source, R.id.re_day, "field 'reDay'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchCalendarFragment.MatchCalendarAdapter.ViewHolder target = this.target;
    // Target is cleared before the fields, so calling unbind twice throws rather than clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textDay = null;
    target.textMatchCount = null;
    target.textView = null;
    target.reDay = null;
  }
}
