package com.obdanix.date.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/** Butter Knife binder that passes ZimCareQuestionActivity view binding to CareQuestionUnbinder. */
public final class ZimCareQuestionActivity_ViewBinder implements ViewBinder<ZimCareQuestionActivity> {
  @Override
  public Unbinder bind(Finder finder, ZimCareQuestionActivity target, Object source) {
    // Makes a new CareQuestionUnbinder per bind call, which does the view lookups.
    return new CareQuestionUnbinder<>(target, finder, source);
  }
}
