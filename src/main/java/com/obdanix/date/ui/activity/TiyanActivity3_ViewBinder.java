/*
 * ButterKnife ViewBinder that delegates view binding for TiyanActivity3 to TiyanActivity3Binding,
 * built from the target, finder and source.
 */
package com.obdanix.date.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TiyanActivity3_ViewBinder implements ViewBinder<TiyanActivity3> {
  @Override
  public Unbinder bind(Finder finder, TiyanActivity3 target, Object source) {
    return new TiyanActivity3Binding<>(target, finder, source);
  }
}
