package com.obdanix.date.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Entry point ButterKnife uses to create the view binding for FamilySetActivity.
 */
public final class FamilySetActivity_ViewBinder implements ViewBinder<FamilySetActivity> {
  @Override
  public Unbinder bind(Finder finder, FamilySetActivity target, Object source) {
    return new FamilySetActivity_ViewBinding<>(target, finder, source);
  }
}
