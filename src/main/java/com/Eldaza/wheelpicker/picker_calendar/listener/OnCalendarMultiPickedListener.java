/*
 * Callback that receives a list of the calendar library's Calendar days picked together.
 */
package com.Eldaza.wheelpicker.picker_calendar.listener;

import com.haibin.calendarview.Calendar;

import java.util.List;

public interface OnCalendarMultiPickedListener {
    void onCalendarMultiPicked(List<Calendar> calendars);
}
