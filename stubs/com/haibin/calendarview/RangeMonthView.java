// Stand-in for haibin CalendarView's RangeMonthView (the library is not served): drawn like MonthView.
package com.haibin.calendarview;

import android.content.Context;

public class RangeMonthView extends MonthView {
    public RangeMonthView(Context context) {
        super(context);
    }
}
