/*
 * A ButterKnife view binder that, for a FamilyRequestActivity target, creates its
 * FamilyRequestActivity_ViewBinding and returns it as the Unbinder.
 */
package com.obdanix.date.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FamilyRequestActivity_ViewBinder implements ViewBinder<FamilyRequestActivity> {
  @Override
  public Unbinder bind(Finder finder, FamilyRequestActivity target, Object source) {
    return new FamilyRequestActivity_ViewBinding<>(target, finder, source);
  }
}
