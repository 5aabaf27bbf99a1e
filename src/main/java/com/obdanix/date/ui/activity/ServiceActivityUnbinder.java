/*
 * Wires the back and email views of ZimServiceActivity to its onClick through debounced listeners;
 * unbind detaches both listeners and drops the view references.
 */
package com.obdanix.date.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.obdanix.date.R;

public class ServiceActivityUnbinder<T extends ZimServiceActivity> implements Unbinder {
  protected T target;

  private View backView;

  private View emailView;

  public ServiceActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails when the layout lacks the id, so both views must exist in the bound
    // layout.
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.email, "method 'onClick'");
    emailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Only the listeners and this object's own references are cleared, since no view fields are
    // set on the activity; a repeat call throws.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

    backView.setOnClickListener(null);
    backView = null;
    emailView.setOnClickListener(null);
    emailView = null;

    this.target = null;
  }
}
