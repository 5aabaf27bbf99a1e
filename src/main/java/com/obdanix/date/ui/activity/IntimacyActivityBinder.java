/*
 * Binds a ZimIntimacyActivity to its layout by assigning recyclerView and back, with no click
 * handling, so back is only stored as an ImageView. unbind clears both fields and the target, and
 * throws on a second call.
 */
package com.obdanix.date.ui.activity;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obdanix.date.R;

public class IntimacyActivityBinder<T extends ZimIntimacyActivity> implements Unbinder {
  protected T target;

  public IntimacyActivityBinder(T target, Finder finder, Object source) {
    this.target = target;

    // Throws if recyclerView is missing or is not a RecyclerView.
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.back = finder.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.back = null;

    this.target = null;
  }
}
