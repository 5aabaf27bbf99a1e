/*
 * Connects ButterKnife to coin package row holders: bind hands the target, finder and source to a
 * new CoinsListViewHolderUnbinder and returns it as the Unbinder.
 */
package com.obdanix.date.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ZimCoinsListAdapter$CoinsListViewHolder_ViewBinder implements ViewBinder<ZimCoinsListAdapter.CoinsListViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ZimCoinsListAdapter.CoinsListViewHolder target, Object source) {
    return new CoinsListViewHolderUnbinder<>(target, finder, source);
  }
}
