/*
 * Binds callName and callPhoto of the video call screen by id and wires the hang-up view to the
 * target's onClick; unbind() clears both fields and the listener.
 */
package com.obdanix.date.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.obdanix.date.R;

public class ZimVideoChatViewActivityTiyanUnbinder<T extends ZimVideoChatViewActivityTiyan> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind() can remove the listener it set.
   */
  private View view_call_hangup;

  public ZimVideoChatViewActivityTiyanUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.callName = finder.findRequiredViewAsType(source, R.id.call_name, "field 'callName'", TextView.class);
    target.callPhoto = finder.findRequiredViewAsType(source, R.id.call_photo, "field 'callPhoto'", ImageView.class);
    View view;
    view = finder.findRequiredView(source, R.id.call_hangup, "method 'onClick'");
    view_call_hangup = view;
    // ButterKnife's debouncing listener drops clicks that arrive too soon after one it has already
    // handled, so one tap hangs up once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.callName = null;
    target.callPhoto = null;

    // The listener holds the target, so it is removed before the view reference is dropped.
    view_call_hangup.setOnClickListener(null);
    view_call_hangup = null;

    this.target = null;
  }
}
