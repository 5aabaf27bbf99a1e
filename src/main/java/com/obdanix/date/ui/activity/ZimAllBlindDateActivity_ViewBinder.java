package com.obdanix.date.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Butter Knife binder that passes binding and unbinding of ZimAllBlindDateActivity to
 * ZimAllBlindDateActivityUnbinder.
 */
public final class ZimAllBlindDateActivity_ViewBinder implements ViewBinder<ZimAllBlindDateActivity> {
  @Override
  public Unbinder bind(Finder finder, ZimAllBlindDateActivity target, Object source) {
    // Each bind call makes a new unbinder, and its constructor looks up the views at once.
    return new ZimAllBlindDateActivityUnbinder<>(target, finder, source);
  }
}
