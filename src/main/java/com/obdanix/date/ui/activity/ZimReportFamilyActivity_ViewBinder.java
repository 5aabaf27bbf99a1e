/*
 * Handles ButterKnife's bind call for ZimReportFamilyActivity by returning a
 * ReportFamilyActivityBinder built from the target, finder and source.
 */
package com.obdanix.date.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ZimReportFamilyActivity_ViewBinder implements ViewBinder<ZimReportFamilyActivity> {
  @Override
  public Unbinder bind(Finder finder, ZimReportFamilyActivity target, Object source) {
    return new ReportFamilyActivityBinder<>(target, finder, source);
  }
}
