package com.obdanix.date.ui.app;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.obdanix.date.config.ProfileConfig;

public class ZimChatApplication extends Application {

    /**
     * Set in onCreate, so it is null until the framework has created the application.
     */
    private static ZimChatApplication instance;
    private final ChatManager chatManager = new ChatManager();

    public static ZimChatApplication getInstance() {
        return instance;
    }

    /**
     * Builds a new ProfileConfig on every call instead of keeping one.
     */
    public ProfileConfig getConfig() {
        return new ProfileConfig(getResources());
    }

    public ChatManager getChatManager() {
        return chatManager;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // what utilcode's own start-up provider does in a merged manifest: its toasts need the application
        Utils.init(this);
    }
}
