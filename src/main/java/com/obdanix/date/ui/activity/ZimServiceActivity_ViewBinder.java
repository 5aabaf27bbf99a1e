/*
 * Binds views for ZimServiceActivity: bind returns a new ServiceActivityUnbinder built from the
 * target, finder and source.
 */
package com.obdanix.date.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ZimServiceActivity_ViewBinder implements ViewBinder<ZimServiceActivity> {
  @Override
  public Unbinder bind(Finder finder, ZimServiceActivity target, Object source) {
    return new ServiceActivityUnbinder<>(target, finder, source);
  }
}
