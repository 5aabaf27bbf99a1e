/*
 * ButterKnife ViewBinder that delegates view binding for ZimBlackListActivity to
 * ZimBlackListActivityBinding, built from the target, finder and source.
 */
package com.obdanix.date.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ZimBlackListActivity_ViewBinder implements ViewBinder<ZimBlackListActivity> {
  @Override
  public Unbinder bind(Finder finder, ZimBlackListActivity target, Object source) {
    return new ZimBlackListActivityBinding<>(target, finder, source);
  }
}
