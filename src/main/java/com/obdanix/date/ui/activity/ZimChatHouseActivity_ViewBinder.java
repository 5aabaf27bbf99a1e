/*
 * ButterKnife ViewBinder that delegates view binding for ZimChatHouseActivity to
 * ZimChatHouseActivityBinding, built from the target, finder and source.
 */
package com.obdanix.date.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ZimChatHouseActivity_ViewBinder implements ViewBinder<ZimChatHouseActivity> {
  @Override
  public Unbinder bind(Finder finder, ZimChatHouseActivity target, Object source) {
    return new ZimChatHouseActivityBinding<>(target, finder, source);
  }
}
