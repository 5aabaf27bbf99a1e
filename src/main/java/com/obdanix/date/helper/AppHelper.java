package com.obdanix.date.helper;

import android.app.Activity;

import com.obdanix.date.ui.app.ZimChatApplication;

/** App-wide services a call screen needs. */
public class AppHelper {

    /** Logs the stored user in to chat, so a call invite can be sent. */
    public static void init(Activity activity) {
        // Uses the application-wide chat manager rather than one tied to this activity.
        ZimChatApplication.getInstance().getChatManager().init();
    }
}
