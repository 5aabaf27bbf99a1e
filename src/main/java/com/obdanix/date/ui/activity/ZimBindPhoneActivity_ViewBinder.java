/*
 * ButterKnife ViewBinder that delegates view binding for ZimBindPhoneActivity to
 * ZimBindPhoneActivityBinding, built from the target, finder and source.
 */
package com.obdanix.date.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ZimBindPhoneActivity_ViewBinder implements ViewBinder<ZimBindPhoneActivity> {
  @Override
  public Unbinder bind(Finder finder, ZimBindPhoneActivity target, Object source) {
    return new ZimBindPhoneActivityBinding<>(target, finder, source);
  }
}
