// Stand-in for haibin CalendarView (the library is not served), with the names its callers use, obfuscated
// ones included. It keeps the shown month and the selected days (single, multi up to a limit, or a range)
// and shows one month at a time under a week bar.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class CalendarView extends LinearLayout {
    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    // single selection
    public interface O0000Oo {
        void O000000o(Calendar calendar, boolean isClick);

        void O000000o(Calendar calendar);
    }

    // multi selection
    public interface O0000OOo_2 {
        void O000000o(Calendar calendar, int curSize, int maxSize);

        void O000000o(Calendar calendar);

        // a pick past the limit
        void O000000o(Calendar calendar, int maxSize);
    }

    // range selection
    public interface O0000Oo0 {
        void O000000o(Calendar calendar, boolean isEnd);

        void O00000Oo(Calendar calendar, boolean isOutOfMinRange);

        void O000000o(Calendar calendar);
    }

    private static final int SINGLE = 0, MULTI = 1, RANGE = 2;
    private final Calendar today;
    int shownYear;
    int shownMonth;
    private int mode = SINGLE;
    private Calendar selected;
    private final List<Calendar> multiSelected = new ArrayList<>();
    private int maxMultiSize = Integer.MAX_VALUE;
    private Calendar rangeStart, rangeEnd;
    private View weekBar;
    private MonthView monthView;
    private OnMonthChangeListener monthChangeListener;
    private O0000Oo selectListener;
    private O0000OOo_2 multiSelectListener;
    private O0000Oo0 rangeSelectListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        java.util.Calendar now = java.util.Calendar.getInstance();
        today = new Calendar(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1, now.get(java.util.Calendar.DAY_OF_MONTH));
        selected = today;
        shownYear = today.getYear();
        shownMonth = today.getMonth();
        setMonthView(MonthView.class);
    }

    private static View create(Class<?> cls, Context context) {
        try {
            return (View) cls.getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(cls.getName(), e);
        }
    }

    public void setWeekBar(Class<?> cls) {
        if (weekBar != null) removeView(weekBar);
        weekBar = create(cls, getContext());
        addView(weekBar, 0);
    }

    public void setMonthView(Class<?> cls) {
        if (monthView != null) removeView(monthView);
        monthView = (MonthView) create(cls, getContext());
        monthView.calendarView = this;
        addView(monthView);
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    public void setOnCalendarSelectListener(O0000Oo listener) {
        selectListener = listener;
    }

    public void setOnCalendarMultiSelectListener(O0000OOo_2 listener) {
        multiSelectListener = listener;
    }

    public void setOnCalendarRangeSelectListener(O0000Oo0 listener) {
        rangeSelectListener = listener;
    }

    public void setSelectSingleMode() {
        mode = SINGLE;
        monthView.invalidate();
    }

    public void setSelectMultiMode() {
        mode = MULTI;
        multiSelected.clear();
        monthView.invalidate();
    }

    public void setSelectRangeMode() {
        mode = RANGE;
        rangeStart = rangeEnd = null;
        monthView.invalidate();
    }

    public void setMaxMultiSelectSize(int size) {
        maxMultiSize = size;
    }

    public int getCurYear() {
        return today.getYear();
    }

    public int getCurMonth() {
        return today.getMonth();
    }

    public Calendar getSelectedCalendar() {
        return selected;
    }

    public List<Calendar> getMultiSelectCalendars() {
        return new ArrayList<>(multiSelected);
    }

    /**
     * Every day from the range's start to its end; empty until both are picked.
     */
    public List<Calendar> getSelectCalendarRange() {
        List<Calendar> days = new ArrayList<>();
        if (rangeStart == null || rangeEnd == null) return days;
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(rangeStart.getYear(), rangeStart.getMonth() - 1, rangeStart.getDay());
        Calendar day = rangeStart;
        while (day.key() <= rangeEnd.key()) {
            days.add(day);
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
            day = new Calendar(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1, c.get(java.util.Calendar.DAY_OF_MONTH));
        }
        return days;
    }

    // scroll to the current month
    public void O00000o() {
        showMonth(today.getYear(), today.getMonth());
    }

    // scroll to the next month
    public void O00000oO() {
        showMonth(shownMonth == 12 ? shownYear + 1 : shownYear, shownMonth % 12 + 1);
    }

    // scroll to the previous month
    public void O00000oo() {
        showMonth(shownMonth == 1 ? shownYear - 1 : shownYear, shownMonth == 1 ? 12 : shownMonth - 1);
    }

    private void showMonth(int year, int month) {
        boolean changed = year != shownYear || month != shownMonth;
        shownYear = year;
        shownMonth = month;
        monthView.invalidate();
        if (changed && monthChangeListener != null) monthChangeListener.onMonthChange(year, month);
    }

    boolean isSelected(Calendar day) {
        if (mode == MULTI) return multiSelected.contains(day);
        if (mode == RANGE) {
            if (rangeStart == null) return false;
            if (rangeEnd == null) return day.equals(rangeStart);
            return day.key() >= rangeStart.key() && day.key() <= rangeEnd.key();
        }
        return day.equals(selected);
    }

    void onDayClick(Calendar day) {
        if (mode == SINGLE) {
            selected = day;
            if (selectListener != null) selectListener.O000000o(day, true);
        } else if (mode == MULTI) {
            if (multiSelected.remove(day)) {
                // a second tap unselects the day
            } else if (multiSelected.size() >= maxMultiSize) {
                if (multiSelectListener != null) multiSelectListener.O000000o(day, maxMultiSize);
            } else {
                multiSelected.add(day);
                if (multiSelectListener != null) multiSelectListener.O000000o(day, multiSelected.size(), maxMultiSize);
            }
        } else {
            // The first tap starts a range, the next one on or after it ends it; a later one starts anew.
            boolean isEnd = rangeStart != null && rangeEnd == null && day.key() >= rangeStart.key();
            if (isEnd) {
                rangeEnd = day;
            } else {
                rangeStart = day;
                rangeEnd = null;
            }
            if (rangeSelectListener != null) rangeSelectListener.O000000o(day, isEnd);
        }
        monthView.invalidate();
    }
}
