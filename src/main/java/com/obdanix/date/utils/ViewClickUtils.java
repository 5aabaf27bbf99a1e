package com.obdanix.date.utils;

import android.view.View;

/** Click helper for the Kotlin screens. */
public class ViewClickUtils {

    public static void setOnClickListener(View view, View.OnClickListener listener) {
        // Replaces any earlier listener; null removes it.
        view.setOnClickListener(listener);
    }
}
