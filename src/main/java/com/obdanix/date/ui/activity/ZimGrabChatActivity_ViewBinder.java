/*
 * Butter Knife binder for ZimGrabChatActivity: each bind call returns a new
 * ZimGrabChatActivityUnbinder built from the target, finder and source.
 */
package com.obdanix.date.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ZimGrabChatActivity_ViewBinder implements ViewBinder<ZimGrabChatActivity> {
    @Override
    public Unbinder bind(Finder finder, ZimGrabChatActivity target, Object source) {
        return new ZimGrabChatActivityUnbinder<>(target, finder, source);
    }
}
