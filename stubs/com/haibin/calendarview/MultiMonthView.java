// Stand-in for haibin CalendarView's MultiMonthView (the library is not served): drawn like MonthView.
package com.haibin.calendarview;

import android.content.Context;

public class MultiMonthView extends MonthView {
    public MultiMonthView(Context context) {
        super(context);
    }
}
