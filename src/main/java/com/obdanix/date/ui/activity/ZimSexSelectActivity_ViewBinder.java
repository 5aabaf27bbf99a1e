/*
 * Binds views for ZimSexSelectActivity: bind returns a new ZimSexSelectActivityUnbinder built from
 * the target, finder and source.
 */
package com.obdanix.date.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ZimSexSelectActivity_ViewBinder implements ViewBinder<ZimSexSelectActivity> {
  @Override
  public Unbinder bind(Finder finder, ZimSexSelectActivity target, Object source) {
    return new ZimSexSelectActivityUnbinder<>(target, finder, source);
  }
}
