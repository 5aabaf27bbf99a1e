/*
 * Butter Knife binding for ZimCommonActivity2. It fills the title, the list and the ShapeBlurView,
 * and wires a debounced back click to onClick. It keeps the back view for unbind, which clears the
 * fields, detaches the listener and drops the target.
 */
package com.obdanix.date.ui.activity;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.obdanix.date.R;
import net.center.blurview.ShapeBlurView;

public class ZimCommonActivity2Unbinder<T extends ZimCommonActivity2> implements Unbinder {
  protected T target;

  private View view_back;

  public ZimCommonActivity2Unbinder(final T target, Finder finder, Object source) {
    this.target = target;

    // Each call throws if the id is missing from the layout or the view is not of the stated
    // class.
    target.mTitle = finder.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
    target.shapeblurview = finder.findRequiredViewAsType(source, R.id.shapeblurview, "field 'shapeblurview'", ShapeBlurView.class);
    View view;
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
    view_back = view;
    // Debouncing drops quick repeated taps before they reach onClick.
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
    // unbind may run only once, because the target is null afterwards and a repeat throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitle = null;
    target.recyclerView = null;
    target.shapeblurview = null;

    // Detaching the listener stops the back view from still holding the activity after unbind.
    view_back.setOnClickListener(null);
    view_back = null;

    this.target = null;
  }
}
