/*
 * Lets ButterKnife bind a family-message row holder: bind passes the target, finder and source to
 * the matching ViewBinding, which it returns as the Unbinder.
 */
package com.obdanix.date.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ZimFamilyMessageAdapter$MyViewHolder_ViewBinder implements ViewBinder<ZimFamilyMessageAdapter.MyViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ZimFamilyMessageAdapter.MyViewHolder target, Object source) {
    return new ZimFamilyMessageAdapter$MyViewHolder_ViewBinding<>(target, finder, source);
  }
}
