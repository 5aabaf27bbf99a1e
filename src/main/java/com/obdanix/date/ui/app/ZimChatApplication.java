package com.obdanix.date.ui.app;

import android.app.Application;

public class ZimChatApplication extends Application {

    private static ZimChatApplication instance;
    private final ChatManager chatManager = new ChatManager();

    public static ZimChatApplication getInstance() {
        return instance;
    }

    public ChatManager getChatManager() {
        return chatManager;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
