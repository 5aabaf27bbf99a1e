/*
 * Butter Knife binding for ZimBlackListActivity. It fills recyclerView and wires a debounced back
 * click into onClick. It keeps the back view so unbind can remove that listener again.
 */
package com.obdanix.date.ui.activity;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.obdanix.date.R;

public class ZimBlackListActivityBinding<T extends ZimBlackListActivity> implements Unbinder {
  protected T target;

  private View view_back;

  public ZimBlackListActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.recyclerView = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
    View view;
    // The message says the view is required by method onClick, which is the text Butter Knife
    // reports if the id is missing.
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
    view_back = view;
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

    target.recyclerView = null;

    // The listener is detached before the reference is dropped, and only after the activity's
    // field has been cleared.
    view_back.setOnClickListener(null);
    view_back = null;

    this.target = null;
  }
}
