/*
 * Gives static access to the current user's id, looked up through ActivityUtils with the
 * application instance, and to a fixed greeting text.
 */
package com.obdanix.date.config;

import com.obdanix.date.ui.app.ZimChatApplication;
import com.obdanix.date.utils.ActivityUtils;

public class ChatConfig {

    public static String getUserId() {
        return ActivityUtils.getUserId(ZimChatApplication.getInstance());
    }

    /** The greeting that "say hi" sends. */
    public static String getHiMessage() {
        return "你好，很高兴认识你";
    }
}
