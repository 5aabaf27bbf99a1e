package com.obdanix.date.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.WindowManager;

public class ActivityUtils {

    /** When set, screens are created with FLAG_SECURE, which blocks screenshots. */
    public static boolean secureWindow = false;

    /** The window set-up every screen does in onCreate: a light status bar, and FLAG_SECURE when asked for. */
    public static void init(Activity activity) {
        if (secureWindow) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        activity.getWindow().setStatusBarColor(Color.WHITE);
    }
}
