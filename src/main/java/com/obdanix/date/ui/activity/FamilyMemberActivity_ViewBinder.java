/*
 * Butter Knife binder for FamilyMemberActivity: bind wraps the target, finder and source in a new
 * FamilyMemberActivityUnbinder and returns it.
 */
package com.obdanix.date.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FamilyMemberActivity_ViewBinder implements ViewBinder<FamilyMemberActivity> {
  @Override
  public Unbinder bind(Finder finder, FamilyMemberActivity target,
      Object source) {
    return new FamilyMemberActivityUnbinder<>(target, finder, source);
  }
}
