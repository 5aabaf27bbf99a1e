/*
 * Handles ButterKnife's bind call for ZimIntimacyActivity by returning an IntimacyActivityBinder
 * built from the target, finder and source.
 */
package com.obdanix.date.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ZimIntimacyActivity_ViewBinder implements ViewBinder<ZimIntimacyActivity> {
  @Override
  public Unbinder bind(Finder finder, ZimIntimacyActivity target, Object source) {
    return new IntimacyActivityBinder<>(target, finder, source);
  }
}
