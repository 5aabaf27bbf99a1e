package com.obdanix.date.utils;

import android.content.Context;
import android.util.Log;

/** Reports the greeting event; the app's event log is the device log. */
public class EventReporter {

    public static void report(Context context, String hiText, String selfUserId, String anchorId) {
        // Nothing leaves the device here. The text is only written to logcat at info level, and
        // context is unused.
        Log.i("EventReporter", "hi " + selfUserId + " -> " + anchorId + ": " + hiText);
    }
}
