package com.obdanix.date.config;

/**
 * Plain static fields, shared by the whole process.
 */
public class AppConfig {

    /** Set while the waiting screen looks for a match. */
    public static boolean isMatching = false;

    /** The app's last state change; the feed reloads on 4 and 5. */
    public static int state = 0;
}
