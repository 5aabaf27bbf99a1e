package com.obdanix.date.helper;

import android.app.Activity;
import android.view.WindowManager;

import com.obdanix.date.utils.ActivityUtils;

/** Window set-up of an incoming-call style screen. */
public class ActivityHelper {

    /** The screen's usual set-up, shown over the lock screen and turning the screen on. */
    public static void init(Activity activity) {
        // Runs first; addFlags below ORs into the window's flags, so whatever this sets is kept.
        ActivityUtils.init(activity);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
    }
}
