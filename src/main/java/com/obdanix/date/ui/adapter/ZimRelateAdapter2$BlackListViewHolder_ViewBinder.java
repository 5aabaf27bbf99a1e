/*
 * Supplies the view binding for the relate list's view holder: bind passes the target holder,
 * finder and source to a new ViewHolderBinding and returns it as the Unbinder.
 */
package com.obdanix.date.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ZimRelateAdapter2$BlackListViewHolder_ViewBinder implements ViewBinder<com.obdanix.date.ui.adapter.ZimRelateAdapter2.BlackListViewHolder> {
  @Override
  public Unbinder bind(Finder finder, com.obdanix.date.ui.adapter.ZimRelateAdapter2.BlackListViewHolder target, Object source) {
    return new ViewHolderBinding<>(target, finder, source);
  }
}
