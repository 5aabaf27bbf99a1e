/*
 * Callback receiving the picked range as a list of the calendar library's Calendar days.
 */
package com.Eldaza.wheelpicker.picker_calendar.listener;

import com.haibin.calendarview.Calendar;

import java.util.List;

public interface OnCalendarRangePickedListener {
    void onCalendarRangePicked(List<Calendar> calendars);
}
