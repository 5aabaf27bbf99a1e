/*
 * Binds an AnchorDetailsActivity by creating an AnchorDetailsActivityUnbinder from the target,
 * finder and source, and returns it as the Unbinder.
 */
package com.obdanix.date.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AnchorDetailsActivity_ViewBinder implements ViewBinder<AnchorDetailsActivity> {
  @Override
  public Unbinder bind(Finder finder, final AnchorDetailsActivity target, Object source) {
    return new AnchorDetailsActivityUnbinder<>(target, finder, source);
  }
}
