/*
 * A MultiMonthView from the calendar library, with only a Context constructor of its own.
 */
package com.Eldaza.wheelpicker.picker_calendar.custom;

import android.content.Context;

import com.haibin.calendarview.MultiMonthView;

public class DefaultMultiMonthView extends MultiMonthView {
    public DefaultMultiMonthView(Context context) {
        super(context);
    }
}
