/*
 * Binds a FamilyAboutActivity by creating a FamilyAboutActivityUnbinder from the target, finder
 * and source, and returns it as the Unbinder.
 */
package com.obdanix.date.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FamilyAboutActivity_ViewBinder implements ViewBinder<FamilyAboutActivity> {
  @Override
  public Unbinder bind(Finder finder, final FamilyAboutActivity target, Object source) {
    return new FamilyAboutActivityUnbinder<>(target, finder, source);
  }
}
