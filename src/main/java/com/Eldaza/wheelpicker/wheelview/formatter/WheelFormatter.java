package com.Eldaza.wheelpicker.wheelview.formatter;

/**
 * Turns a wheel value into the text shown.
 */
public interface WheelFormatter {
    /**
     * Called for each value row as it binds, never for blank rows.
     */
    String format(Object value);
}
