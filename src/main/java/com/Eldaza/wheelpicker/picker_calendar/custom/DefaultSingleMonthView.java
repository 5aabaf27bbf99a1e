/*
 * Subclasses the calendar library's MonthView, adding only a constructor that passes the Context
 * on.
 */
package com.Eldaza.wheelpicker.picker_calendar.custom;

import android.content.Context;

import com.haibin.calendarview.MonthView;

public class DefaultSingleMonthView extends MonthView {
    public DefaultSingleMonthView(Context context) {
        super(context);
    }
}
