/*
 * Butter Knife binder for FamilyListActivity: bind wraps the target, finder and source in a new
 * FamilyListActivityUnbinder and returns it.
 */
package com.obdanix.date.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FamilyListActivity_ViewBinder implements ViewBinder<FamilyListActivity> {
  @Override
  public Unbinder bind(Finder finder, FamilyListActivity target,
      Object source) {
    return new FamilyListActivityUnbinder<>(target, finder, source);
  }
}
