/*
 * Butter Knife binding for ZimAllBlindDateActivity. The constructor looks up the list and the left
 * icon in source and writes them into the activity's fields. unbind nulls those fields and then
 * its own target, so it can run only once.
 */
package com.obdanix.date.ui.activity;

import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.obdanix.date.R;

public class ZimAllBlindDateActivityUnbinder<T extends ZimAllBlindDateActivity> implements Unbinder {
  protected T target;

  public ZimAllBlindDateActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another class, and the
    // quoted text names the field in that error.
    target.rv = finder.findRequiredViewAsType(source, R.id.allBinDingRv, "field 'rv'", RecyclerView.class);
    target.ivLeft = finder.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv = null;
    target.ivLeft = null;

    this.target = null;
  }
}
