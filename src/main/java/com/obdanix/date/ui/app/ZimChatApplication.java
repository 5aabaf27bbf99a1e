package com.obdanix.date.ui.app;

import android.app.Application;

public class ZimChatApplication extends Application {

    private static ZimChatApplication instance;

    public static ZimChatApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
