/*
 * Binds DynamicFragment by building a new DynamicFragment_Unbinder for the given target, finder
 * and source and returning it as the Unbinder.
 */
package com.obdanix.date.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DynamicFragment_ViewBinder implements ViewBinder<DynamicFragment> {
  @Override
  public Unbinder bind(Finder finder, DynamicFragment target, Object source) {
    return new DynamicFragment_Unbinder<>(target, finder, source);
  }
}
