/*
 * Binds a FamilyDetailActivity by creating a FamilyDetailActivityUnbinder from the target, finder
 * and source, and returns it as the Unbinder.
 */
package com.obdanix.date.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FamilyDetailActivity_ViewBinder implements ViewBinder<FamilyDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, final FamilyDetailActivity target, Object source) {
    return new FamilyDetailActivityUnbinder<>(target, finder, source);
  }
}
