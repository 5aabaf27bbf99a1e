/*
 * Subclasses the calendar library's WeekBar with a Context-only constructor and no other code.
 */
package com.Eldaza.wheelpicker.picker_calendar.custom;

import android.content.Context;

import com.haibin.calendarview.WeekBar;

public class DefaultWeekBar extends WeekBar {
    public DefaultWeekBar(Context context) {
        super(context);
    }
}
