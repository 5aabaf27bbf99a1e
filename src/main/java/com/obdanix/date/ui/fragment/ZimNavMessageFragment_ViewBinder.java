/*
 * Butter Knife binding for ZimNavMessageFragment: bind builds a NavMessageFragment_Unbinder from
 * the target, finder and source and returns it as the Unbinder.
 */
package com.obdanix.date.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ZimNavMessageFragment_ViewBinder implements ViewBinder<ZimNavMessageFragment> {
  @Override
  public Unbinder bind(Finder finder, ZimNavMessageFragment target, Object source) {
    return new NavMessageFragment_Unbinder<>(target, finder, source);
  }
}
