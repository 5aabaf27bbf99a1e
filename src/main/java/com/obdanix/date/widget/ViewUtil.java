package com.obdanix.date.widget;

import android.view.View;

/** View helpers. */
public class ViewUtil {

    /** Pads a screen's top bar by the status bar's height, so it sits below the status bar. */
    public static void adjustTopLayout(View view) {
        int id = view.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // 0 when the platform has no status_bar_height resource.
        int height = id > 0 ? view.getResources().getDimensionPixelSize(id) : 0;
        // Adds to the existing top padding, so a second call pads twice.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height, view.getPaddingRight(), view.getPaddingBottom());
    }
}
