/*
 * Connects ButterKnife to blacklist row holders: bind hands the target, finder and source to a new
 * BlackListViewHolderUnbinder and returns it as the Unbinder.
 */
package com.obdanix.date.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ZimBlackListAdapter$BlackListViewHolder_ViewBinder implements ViewBinder<ZimBlackListAdapter.BlackListViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ZimBlackListAdapter.BlackListViewHolder target, Object source) {
    return new BlackListViewHolderUnbinder<>(target, finder, source);
  }
}
