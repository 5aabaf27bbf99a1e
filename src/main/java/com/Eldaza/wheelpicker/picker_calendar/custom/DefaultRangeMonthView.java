/*
 * Subclasses the library's RangeMonthView with only a Context constructor that passes straight to
 * it.
 */
package com.Eldaza.wheelpicker.picker_calendar.custom;

import android.content.Context;

import com.haibin.calendarview.RangeMonthView;

public class DefaultRangeMonthView extends RangeMonthView {
    public DefaultRangeMonthView(Context context) {
        super(context);
    }
}
