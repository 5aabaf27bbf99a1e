// Stand-in for haibin CalendarView (the library is not served), with the members its callers use. It keeps the shown month and the selected days (single, multi up to a limit, or a range)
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

    public interface OnCalendarSelectListener {
        void onCalendarSelect(Calendar calendar, boolean isClick);

        void onCalendarOutOfRange(Calendar calendar);
    }

    public interface OnCalendarMultiSelectListener {
        void onCalendarMultiSelect(Calendar calendar, int curSize, int maxSize);

        void onCalendarMultiSelectOutOfRange(Calendar calendar);

        void onMultiSelectOutOfSize(Calendar calendar, int maxSize);
    }

    public interface OnCalendarRangeSelectListener {
        void onCalendarRangeSelect(Calendar calendar, boolean isEnd);

        void onSelectOutOfRange(Calendar calendar, boolean isOutOfMinRange);

        void onCalendarSelectOutOfRange(Calendar calendar);
    }

    /**
     * This stub sets no date range, so no day is ever out of range, and none of the out-of-range
     * callbacks declared above is ever called. The library calls them for days outside the range
     * set on it.
     */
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
    private OnCalendarSelectListener selectListener;
    private OnCalendarMultiSelectListener multiSelectListener;
    private OnCalendarRangeSelectListener rangeSelectListener;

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

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnCalendarMultiSelectListener(OnCalendarMultiSelectListener listener) {
        multiSelectListener = listener;
    }

    public void setOnCalendarRangeSelectListener(OnCalendarRangeSelectListener listener) {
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

    public void scrollToCurrent() {
        showMonth(today.getYear(), today.getMonth());
    }

    public void scrollToNext() {
        showMonth(shownMonth == 12 ? shownYear + 1 : shownYear, shownMonth % 12 + 1);
    }

    public void scrollToPre() {
        showMonth(shownMonth == 1 ? shownYear - 1 : shownYear, shownMonth == 1 ? 12 : shownMonth - 1);
    }

    /**
     * Only the shown month changes here, and the selection stays as it was. In the library's
     * default select mode, moving to another month also selects a day in it and reports that
     * through onCalendarSelect with isClick false, which this stub never does.
     */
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
            if (selectListener != null) selectListener.onCalendarSelect(day, true);
        } else if (mode == MULTI) {
            if (multiSelected.remove(day)) {
                // a second tap unselects the day
            } else if (multiSelected.size() >= maxMultiSize) {
                if (multiSelectListener != null) multiSelectListener.onMultiSelectOutOfSize(day, maxMultiSize);
            } else {
                multiSelected.add(day);
                if (multiSelectListener != null) multiSelectListener.onCalendarMultiSelect(day, multiSelected.size(), maxMultiSize);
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
            if (rangeSelectListener != null) rangeSelectListener.onCalendarRangeSelect(day, isEnd);
        }
        monthView.invalidate();
    }
}
