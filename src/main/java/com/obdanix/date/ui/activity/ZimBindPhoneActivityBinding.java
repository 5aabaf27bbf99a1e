/*
 * Butter Knife binding for ZimBindPhoneActivity. It sets et_phone and routes clicks on back and
 * tv_next to the activity's onClick. The view references are kept so unbind can detach the
 * listeners before clearing the fields and the target.
 */
package com.obdanix.date.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.obdanix.date.R;

public class ZimBindPhoneActivityBinding<T extends ZimBindPhoneActivity> implements Unbinder {
  protected T target;

  private View backView;

  private View nextView;

  public ZimBindPhoneActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.et_phone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    // One debouncing listener serves both views, and onClick tells them apart by view id.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    backView = finder.findRequiredView(source, R.id.back, "method 'onClick'");
    backView.setOnClickListener(listener);
    nextView = finder.findRequiredView(source, R.id.tv_next, "method 'onClick'");
    nextView.setOnClickListener(listener);
  }

  @Override
  public void unbind() {
    // A second unbind finds the target already null and throws here.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_phone = null;
    // The listeners come off before the references are dropped, so the views no longer reach the
    // activity through them.
    backView.setOnClickListener(null);
    backView = null;
    nextView.setOnClickListener(null);
    nextView = null;

    this.target = null;
  }
}
