/*
 * Binds a MatchActivity to its layout: seven views are stored on the target, and clicks on back,
 * iv_canecl and iv_call are sent to the target's onClicks, which tells them apart by the view
 * argument. unbind clears the fields, removes the three listeners and drops the target, and may
 * run only once.
 */
package com.obdanix.date.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.obdanix.date.R;

public class MatchActivityUnbinder<T extends MatchActivity> implements Unbinder {
  protected T target;

  private View view_back;

  private View view_iv_canecl;

  private View view_iv_call;

  public MatchActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    // Fields are filled top to bottom; a missing id throws before any listener is attached.
    target.ivAvatar = finder.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.ivBg = finder.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.iv_allbg = finder.findRequiredViewAsType(source, R.id.iv_allbg, "field 'iv_allbg'", ImageView.class);
    target.iv_cneter = finder.findRequiredViewAsType(source, R.id.iv_cneter, "field 'iv_cneter'", ImageView.class);
    target.iv_userhead = finder.findRequiredViewAsType(source, R.id.iv_userhead, "field 'iv_userhead'", ImageView.class);
    // iv_call and iv_canecl are looked up as TextView, not ImageView, so the layout must declare
    // them as a TextView or a subclass, or the lookup throws.
    target.iv_call = finder.findRequiredViewAsType(source, R.id.iv_call, "field 'iv_call'", TextView.class);
    target.iv_canecl = finder.findRequiredViewAsType(source, R.id.iv_canecl, "field 'iv_canecl'", TextView.class);
    View view;
    // The description names onClicks, the method each listener below calls, and it appears in the
    // error if back is missing.
    view = finder.findRequiredView(source, R.id.back, "method 'onClicks'");
    view_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_canecl, "method 'onClicks'");
    view_iv_canecl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_call, "method 'onClicks'");
    view_iv_call = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivAvatar = null;
    target.ivBg = null;
    target.iv_allbg = null;
    target.iv_cneter = null;
    target.iv_userhead = null;
    target.iv_call = null;
    target.iv_canecl = null;

    // Detaching the listeners releases the anonymous classes that hold the target, and the private
    // references are then nulled too.
    view_back.setOnClickListener(null);
    view_back = null;
    view_iv_canecl.setOnClickListener(null);
    view_iv_canecl = null;
    view_iv_call.setOnClickListener(null);
    view_iv_call = null;

    this.target = null;
  }
}
