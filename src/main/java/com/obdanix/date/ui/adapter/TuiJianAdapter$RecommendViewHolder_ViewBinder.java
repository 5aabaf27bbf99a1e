/*
 * Binds views for TuiJianAdapter$RecommendViewHolder: bind returns a new
 * TuiJianRecommendViewHolderUnbinder built from the target, finder and source.
 */
package com.obdanix.date.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TuiJianAdapter$RecommendViewHolder_ViewBinder implements ViewBinder<TuiJianAdapter$RecommendViewHolder> {
  @Override
  public Unbinder bind(Finder finder, TuiJianAdapter$RecommendViewHolder target, Object source) {
    return new TuiJianRecommendViewHolderUnbinder<>(target, finder, source);
  }
}
