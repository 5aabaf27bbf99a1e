/*
 * Binds views for ZimVideoChatViewActivityTiyan: bind returns a new
 * ZimVideoChatViewActivityTiyanUnbinder built from the target, finder and source.
 */
package com.obdanix.date.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ZimVideoChatViewActivityTiyan_ViewBinder implements ViewBinder<ZimVideoChatViewActivityTiyan> {
  @Override
  public Unbinder bind(Finder finder, ZimVideoChatViewActivityTiyan target, Object source) {
    return new ZimVideoChatViewActivityTiyanUnbinder<>(target, finder, source);
  }
}
