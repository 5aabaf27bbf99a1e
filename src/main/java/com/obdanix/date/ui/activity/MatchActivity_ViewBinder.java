/*
 * Binds a MatchActivity by returning a new MatchActivityUnbinder built from the finder and source,
 * which the caller later uses to unbind.
 */
package com.obdanix.date.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MatchActivity_ViewBinder implements ViewBinder<MatchActivity> {
  @Override public Unbinder bind(Finder finder, MatchActivity target, Object source) {
    return new MatchActivityUnbinder<>(target, finder, source);
  }
}
