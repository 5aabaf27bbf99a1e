/*
 * Binds a FamilyRequestActivity: recycler_family is looked up and stored on the target, and a
 * debounced listener on back calls the target's onClick; unbind reverses both and then drops the
 * target.
 */
package com.obdanix.date.ui.activity;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.obdanix.date.R;

public class FamilyRequestActivity_ViewBinding<T extends FamilyRequestActivity> implements Unbinder {
  protected T target;

  private View view_back;

  public FamilyRequestActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.recycler_family = finder.findRequiredViewAsType(source, R.id.recycler_family, "field 'recycler_family'", RecyclerView.class);
    View view;
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
    view_back = view;
    // The listener keeps a reference to the target, so unbind removes it again.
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
    // Only one unbind per binding is allowed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycler_family = null;

    view_back.setOnClickListener(null);
    view_back = null;

    this.target = null;
  }
}
