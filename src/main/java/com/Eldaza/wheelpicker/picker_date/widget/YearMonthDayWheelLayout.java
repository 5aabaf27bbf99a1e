/*
 * Shows up to three scroll wheels for year, month (1–12) and day, each paired with a label, and
 * keeps the day list matching the selected year and month. Construction inflates the layout,
 * labels the wheels, applies mode 0 and calls setCurrentDate with years from 1900 to the value of
 * CalendarUtil.getEndYear(100) and today's date. setCurrentDate builds the adapters and installs a
 * listener on each wheel that records the selected index and calls updateDays when year or month
 * changes. That listener also disables the other two wheels while one scrolls and then forwards
 * the event to the outside listener. dateMode controls which wheels are shown, whether updateDays
 * rebuilds anything, and which getSelect* methods return -1.
 */
package com.Eldaza.wheelpicker.picker_date.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Eldaza.wheelpicker.R;
import com.Eldaza.wheelpicker.format.impl.ZeroPadFormatter;
import com.Eldaza.wheelpicker.util.CalendarUtil;
import com.Eldaza.wheelpicker.wheelview.IntegerWheelAdapter;
import com.Eldaza.wheelpicker.wheelview.WheelAttrs;
import com.Eldaza.wheelpicker.wheelview.WheelView;
import com.Eldaza.wheelpicker.wheelview.formatter.WheelFormatter;
import com.Eldaza.wheelpicker.wheelview.listener.OnWheelScrollListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class YearMonthDayWheelLayout extends LinearLayout {

    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;
    private TextView yearLabel;
    private TextView monthLabel;
    private TextView dayLabel;

    private IntegerWheelAdapter yearAdapter;
    private IntegerWheelAdapter monthAdapter;
    private IntegerWheelAdapter dayAdapter;

    /**
     * Any value other than -1, 1 or 2 leaves all wheels shown; updateDays rebuilds only for 0 and
     * 2, and under an unknown mode getSelectYear and getSelectDay return -1 while getSelectMonth
     * still reads its wheel.
     */
    private int dateMode = 0;//-1：不显示；0：年月日；1：年月；2：月日

    private OnWheelScrollListener yearListener;
    private OnWheelScrollListener monthListener;
    private OnWheelScrollListener dayListener;

    /**
     * Fields rather than locals, so when setCurrentDate gets a current value outside a list's
     * range the previous index is kept (0 before the first call); dayIndex is the day position
     * updateDays tries to keep when the day list is rebuilt.
     */
    private int yearIndex;
    private int monthIndex;
    private int dayIndex;

    /**
     * Stays false until the first setCurrentDate finishes; before that the adapters are null, so
     * setDateMode must not call updateDays.
     */
    private boolean initialized = false;

    public YearMonthDayWheelLayout(Context context) {
        super(context);
        init(context);
    }

    public YearMonthDayWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public YearMonthDayWheelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        inflate(context, R.layout.wheel_picker_date, this);
        initViews();
    }

    private void initViews() {
        yearWheel = findViewById(R.id.wheelViewYear);
        monthWheel = findViewById(R.id.wheelViewMonth);
        dayWheel = findViewById(R.id.wheelViewDay);

        yearLabel = findViewById(R.id.tvYearLabel);
        monthLabel = findViewById(R.id.tvMonthLabel);
        dayLabel = findViewById(R.id.tvDayLabel);

        setLabelText("年", "月", "日");

        // Calendar.MONTH counts from 0, so adding 1 gives the 1–12 value used by the month list: 0
        // for January becomes 1.
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH) + 1;
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);

        // Runs while initialized is still false, so only visibility changes here; the day list is
        // built by setCurrentDate below.
        setDateMode(dateMode);

        setCurrentDate(1900, CalendarUtil.getEndYear(100), currentYear, currentMonth, currentDay);
    }

    /**
     * 设置当前日期
     */
    public void setCurrentDate(int startYear, int endYear, int currentYear, int currentMonth, int currentDay) {

        // 默认的格式化方法
        setFormatter(new ZeroPadFormatter());

        // Each call rebuilds all three adapters, and the ZeroPadFormatter set just above replaces
        // any formatter set earlier, so a custom formatter must be applied after this call. The
        // year index is the offset from startYear: currentYear equal to startYear + 5 gives index
        // 5.
        yearAdapter = new IntegerWheelAdapter();
        yearAdapter.items.clear();
        for (int i = startYear; i <= endYear; i++) {
            yearAdapter.items.add(i);
            if (i == currentYear) {
                yearIndex = i - startYear;
            }
        }
        // Installed before the adapter. A selection stores the position and rebuilds the day list
        // for the new year (updateDays does nothing in modes 1 and -1). Month and day are disabled
        // while the year wheel scrolls and re-enabled when it stops, so only one wheel changes at
        // a time.
        yearWheel.setOnWheelScrollListener(new OnWheelScrollListener() {
            @Override
            public void onItemSelected(WheelView wheelView, int position) {
                yearIndex = position;
                updateDays();

                if (yearListener != null) {
                    yearListener.onItemSelected(wheelView, position);
                }
            }

            @Override
            public void onScrollingChanged(boolean isScrolling) {
                monthWheel.setEnabled(!isScrolling);
                dayWheel.setEnabled(!isScrolling);

                if (yearListener != null) {
                    yearListener.onScrollingChanged(isScrolling);
                }
            }
        });
        yearWheel.setAdapter(yearAdapter);
        yearWheel.setCurrentItem(yearIndex);

        monthAdapter = new IntegerWheelAdapter();
        monthAdapter.items.clear();
        for (int i = 1; i <= 12; i++) {
            monthAdapter.items.add(i);
            if (i == currentMonth) {
                monthIndex = i - 1;
            }
        }
        // Same pattern as the year wheel: a month change also rebuilds the days, and moving to a
        // month whose list is shorter clamps the selected day in updateDays.
        monthWheel.setOnWheelScrollListener(new OnWheelScrollListener() {
            @Override
            public void onItemSelected(WheelView wheelView, int position) {
                monthIndex = position;
                updateDays();

                if (monthListener != null) {
                    monthListener.onItemSelected(wheelView, position);
                }
            }

            @Override
            public void onScrollingChanged(boolean isScrolling) {
                yearWheel.setEnabled(!isScrolling);
                dayWheel.setEnabled(!isScrolling);

                if (monthListener != null) {
                    monthListener.onScrollingChanged(isScrolling);
                }
            }
        });
        monthWheel.setAdapter(monthAdapter);
        monthWheel.setCurrentItem(monthIndex);

        dayAdapter = new IntegerWheelAdapter();
        dayAdapter.items.clear();
        // The list length is whatever CalendarUtil.getDaysInMonth returns for the given year and
        // month; a currentDay below 1 or beyond that count matches nothing and dayIndex keeps its
        // earlier value.
        int days = CalendarUtil.getDaysInMonth(currentYear, currentMonth);
        for (int i = 1; i <= days; i++) {
            dayAdapter.items.add(i);
            if (i == currentDay) {
                dayIndex = i - 1;
            }
        }
        // A day change only stores the index that updateDays later tries to keep; it rebuilds no
        // list.
        dayWheel.setOnWheelScrollListener(new OnWheelScrollListener() {
            @Override
            public void onItemSelected(WheelView wheelView, int position) {
                dayIndex = position;

                if (dayListener != null) {
                    dayListener.onItemSelected(wheelView, position);
                }
            }

            @Override
            public void onScrollingChanged(boolean isScrolling) {
                yearWheel.setEnabled(!isScrolling);
                monthWheel.setEnabled(!isScrolling);

                if (dayListener != null) {
                    dayListener.onScrollingChanged(isScrolling);
                }
            }
        });
        dayWheel.setAdapter(dayAdapter);
        dayWheel.setCurrentItem(dayIndex);

        // Set last, after all adapters exist, which lets later setDateMode calls run updateDays.
        initialized = true;
    }

    /**
     * 设置格式化接口
     *
     * @param formatter
     */
    public void setFormatter(WheelFormatter formatter) {
        yearWheel.setFormatter(formatter);
        monthWheel.setFormatter(formatter);
        dayWheel.setFormatter(formatter);
    }

    /**
     * 设置格式化接口
     *
     * @param formatterYear
     * @param formatterMonth
     * @param formatterDay
     */
    public void setFormatter(WheelFormatter formatterYear, WheelFormatter formatterMonth, WheelFormatter formatterDay) {
        yearWheel.setFormatter(formatterYear);
        monthWheel.setFormatter(formatterMonth);
        dayWheel.setFormatter(formatterDay);
    }

    /**
     * Every mode but -1 reaches updateDays, which rebuilds only in modes 0 and 2.
     */
    public void setDateMode(int mode) {
        this.dateMode = mode;

        yearWheel.setVisibility(View.VISIBLE);
        yearLabel.setVisibility(View.VISIBLE);
        monthWheel.setVisibility(View.VISIBLE);
        monthLabel.setVisibility(View.VISIBLE);
        dayWheel.setVisibility(View.VISIBLE);
        dayLabel.setVisibility(View.VISIBLE);

        if (dateMode == -1) {
            yearWheel.setVisibility(View.GONE);
            yearLabel.setVisibility(View.GONE);
            monthWheel.setVisibility(View.GONE);
            monthLabel.setVisibility(View.GONE);
            dayWheel.setVisibility(View.GONE);
            dayLabel.setVisibility(View.GONE);
            return;
        }

        if (dateMode == 2) {
            yearWheel.setVisibility(View.GONE);
            yearLabel.setVisibility(View.GONE);
        } else if (dateMode == 1) {
            dayWheel.setVisibility(View.GONE);
            dayLabel.setVisibility(View.GONE);
        }

        // During construction this is skipped because the adapters are still null. Afterwards it
        // brings the day list back in line when returning to mode 0 or 2, since in mode 1 the
        // listeners changed year or month without rebuilding it.
        if (initialized) {
            updateDays();
        }
    }

    /**
     * 根据当前选中的年月重建日的列表
     */
    public void updateDays() {
        // Mode 2 hides the year wheel, so the count comes from the one-argument getDaysInMonth
        // with the month alone; mode 0 passes both the selected year and month. Both branches read
        // the values under the wheels' current items, not yearIndex or monthIndex.
        if (dateMode == 2) {
            List<Integer> days = new ArrayList<>();
            int daysCount = CalendarUtil.getDaysInMonth((int) monthAdapter.items.get(monthWheel.getCurrentItem()));
            for (int i = 1; i <= daysCount; i++) {
                days.add(i);
            }
            // Keeps the day index inside the new list: with dayIndex 30 (day 31) and a count of 30
            // it becomes 29 (day 30); a smaller index is kept as is.
            if (dayIndex >= daysCount - 1) {
                dayIndex = daysCount - 1;
            }
            // Items are replaced in place on the same adapter, then notifyDataChanged runs before
            // setCurrentItem restores the clamped index.
            dayAdapter.items.clear();
            dayAdapter.items.addAll(days);
            dayAdapter.notifyDataChanged();
            dayWheel.setCurrentItem(dayIndex);
        } else if (dateMode == 0) {
            List<Integer> days = new ArrayList<>();
            int daysCount = CalendarUtil.getDaysInMonth((int) yearAdapter.items.get(yearWheel.getCurrentItem()), (int) monthAdapter.items.get(monthWheel.getCurrentItem()));
            for (int i = 1; i <= daysCount; i++) {
                days.add(i);
            }
            if (dayIndex >= daysCount - 1) {
                dayIndex = daysCount - 1;
            }
            dayAdapter.items.clear();
            dayAdapter.items.addAll(days);
            dayAdapter.notifyDataChanged();
            dayWheel.setCurrentItem(dayIndex);
        }
    }

    public void setAllWheelViewAttrs(WheelAttrs attrs) {
        yearWheel.setAttrs(attrs);
        monthWheel.setAttrs(attrs);
        dayWheel.setAttrs(attrs);
    }

    public WheelView getWheelViewYear() {
        return yearWheel;
    }

    /**
     * -1 is returned for an empty list, for modes -1 and 2 where the year wheel is hidden, and for
     * unknown modes; otherwise the value under the current item.
     */
    public int getSelectYear() {
        if (yearAdapter.items.size() == 0)
            return -1;
        if (dateMode == 0 || dateMode == 1) {
            return (int) yearAdapter.items.get(yearWheel.getCurrentItem());
        } else {
            return -1;
        }
    }

    public WheelView getWheelViewMonth() {
        return monthWheel;
    }

    /**
     * The month is read in every mode except -1, unknown ones included.
     */
    public int getSelectMonth() {
        if (monthAdapter.items.size() == 0)
            return -1;
        if (dateMode == -1) {
            return -1;
        } else {
            return (int) monthAdapter.items.get(monthWheel.getCurrentItem());
        }
    }

    public WheelView getWheelViewDay() {
        return dayWheel;
    }

    /**
     * The day is read only in modes 0 and 2, the ones in which updateDays keeps its list in step
     * with year and month.
     */
    public int getSelectDay() {
        if (dayAdapter.items.size() == 0)
            return -1;
        if (dateMode == 0 || dateMode == 2) {
            return (int) dayAdapter.items.get(dayWheel.getCurrentItem());
        } else {
            return -1;
        }
    }

    /**
     * setDateMode makes every label visible again, so this has to be called after any mode change
     * to last.
     */
    public void setLabelVisibility(int visibility) {
        yearLabel.setVisibility(visibility);
        monthLabel.setVisibility(visibility);
        dayLabel.setVisibility(visibility);
    }

    public void setLabelVisibility(int yearLabelVisibility, int monthLabelVisibility, int dayLabelVisibility) {
        yearLabel.setVisibility(yearLabelVisibility);
        monthLabel.setVisibility(monthLabelVisibility);
        dayLabel.setVisibility(dayLabelVisibility);
    }

    /**
     * The parameters shadow the label fields, hence the this. prefix on each assignment.
     */
    public void setLabelText(String yearLabel, String monthLabel, String dayLabel) {
        this.yearLabel.setText(yearLabel);
        this.monthLabel.setText(monthLabel);
        this.dayLabel.setText(dayLabel);
    }

    public void setLabelTextColor(int labelTextColor) {
        yearLabel.setTextColor(labelTextColor);
        monthLabel.setTextColor(labelTextColor);
        dayLabel.setTextColor(labelTextColor);
    }

    public void setLabelTextColor(int yearLabelTextColor, int monthLabelTextColor, int dayLabelTextColor) {
        yearLabel.setTextColor(yearLabelTextColor);
        monthLabel.setTextColor(monthLabelTextColor);
        dayLabel.setTextColor(dayLabelTextColor);
    }

    public TextView getTvYearLabel() {
        return yearLabel;
    }

    public TextView getTvMonthLabel() {
        return monthLabel;
    }

    public TextView getTvDayLabel() {
        return dayLabel;
    }

    /**
     * The wrappers installed in setCurrentDate read these fields on each event, so listeners may
     * be set before or after it; a null field only stops forwarding.
     */
    public void setOnWheelScrollListener(OnWheelScrollListener listener) {
        yearListener = listener;
        monthListener = listener;
        dayListener = listener;
    }

    /**
     * Any argument may be null to stop forwarding for that wheel; the internal index update,
     * updateDays call and disabling of the other wheels still run.
     */
    public void setOnWheelScrollListener(OnWheelScrollListener onWheelScrollListenerYear, OnWheelScrollListener onWheelScrollListenerMonth, OnWheelScrollListener onWheelScrollListenerDay) {
        yearListener = onWheelScrollListenerYear;
        monthListener = onWheelScrollListenerMonth;
        dayListener = onWheelScrollListenerDay;
    }

}
