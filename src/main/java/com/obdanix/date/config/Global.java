package com.obdanix.date.config;

/**
 * A mutable static, shared by the whole process.
 */
public class Global {

    /** The peer id of the outgoing call. */
    public static String curCallId = "";
}
