/*
 * Binds the photo and name views of a ZimBlackListAdapter.BlackListViewHolder by id and nulls both
 * on unbind(), which may be called only once.
 */
package com.obdanix.date.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.obdanix.date.R;

public class BlackListViewHolderUnbinder<T extends ZimBlackListAdapter.BlackListViewHolder> implements Unbinder {
  protected T target;

  public BlackListViewHolderUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    // Both views must exist under these ids with these types, or the binding fails with the quoted
    // field name.
    target.photo = finder.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ImageView.class);
    target.name = finder.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.photo = null;
    target.name = null;

    this.target = null;
  }
}
