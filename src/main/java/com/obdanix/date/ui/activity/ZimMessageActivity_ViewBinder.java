/*
 * Handles ButterKnife's bind call for ZimMessageActivity by returning a MessageActivityBinder
 * built from the target, finder and source.
 */
package com.obdanix.date.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ZimMessageActivity_ViewBinder implements ViewBinder<ZimMessageActivity> {
  @Override
  public Unbinder bind(Finder finder, ZimMessageActivity target, Object source) {
    return new MessageActivityBinder<>(target, finder, source);
  }
}
