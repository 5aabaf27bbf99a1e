/*
 * Butter Knife binder for ZimCommonActivity2: each bind call returns a new
 * ZimCommonActivity2Unbinder built from the target, finder and source.
 */
package com.obdanix.date.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ZimCommonActivity2_ViewBinder implements ViewBinder<ZimCommonActivity2> {
    @Override
    public Unbinder bind(Finder finder, ZimCommonActivity2 target, Object source) {
        return new ZimCommonActivity2Unbinder<>(target, finder, source);
    }
}
