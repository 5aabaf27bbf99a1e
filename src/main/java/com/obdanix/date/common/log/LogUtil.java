package com.obdanix.date.common.log;

import android.util.Log;

/** The app's debug log. */
public class LogUtil {

    public static void log(String msg) {
        // Every entry goes out at debug level under the tag LogUtil.
        Log.d("LogUtil", msg);
    }
}
