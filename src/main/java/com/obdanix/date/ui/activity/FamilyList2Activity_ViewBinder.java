/*
 * Butter Knife binder for FamilyList2Activity: bind wraps the target, finder and source in a new
 * FamilyList2ActivityUnbinder and returns it.
 */
package com.obdanix.date.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FamilyList2Activity_ViewBinder implements ViewBinder<FamilyList2Activity> {
  @Override
  public Unbinder bind(Finder finder, FamilyList2Activity target,
      Object source) {
    return new FamilyList2ActivityUnbinder<>(target, finder, source);
  }
}
