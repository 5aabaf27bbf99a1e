/*
 * Turns wheel values into display text, padding single-digit non-negative Integers and passing
 * everything else to String.valueOf.
 */
package com.Eldaza.wheelpicker.format.impl;

import com.Eldaza.wheelpicker.wheelview.formatter.WheelFormatter;

/**
 * Pads numbers below 10 with a zero: 7 becomes "07".
 */
public class ZeroPadFormatter implements WheelFormatter {
    @Override
    public String format(Object value) {
        // Only Integer is checked, so a Long 7 or a negative -3 stays unpadded, and null prints as
        // "null".
        if (value instanceof Integer && (Integer) value >= 0 && (Integer) value < 10) {
            return "0" + value;
        }
        return String.valueOf(value);
    }
}
