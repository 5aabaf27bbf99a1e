/*
 * Callback receiving one picked date as separate year, month and day integers.
 */
package com.Eldaza.wheelpicker.picker_calendar.listener;

public interface OnCalendarPickedListener {
    void onCalendarPicked(int year, int month, int day);
}
