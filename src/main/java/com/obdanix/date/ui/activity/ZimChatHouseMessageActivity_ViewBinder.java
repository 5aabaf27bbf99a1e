/*
 * Butter Knife binder for ZimChatHouseMessageActivity: each bind call returns a new
 * ZimChatHouseMessageActivityUnbinder built from the target, finder and source.
 */
package com.obdanix.date.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ZimChatHouseMessageActivity_ViewBinder implements ViewBinder<ZimChatHouseMessageActivity> {
    @Override
    public Unbinder bind(Finder finder, ZimChatHouseMessageActivity target, Object source) {
        return new ZimChatHouseMessageActivityUnbinder<>(target, finder, source);
    }
}
