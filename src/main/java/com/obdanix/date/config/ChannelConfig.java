package com.obdanix.date.config;

public class ChannelConfig {

    /** The distribution channel the app reports to the server. */
    public static String getChannel() {
        // Fixed value: every build reports the same channel.
        return "official";
    }
}
