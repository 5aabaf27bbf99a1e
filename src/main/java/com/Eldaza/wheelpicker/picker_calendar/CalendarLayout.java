/*
 * A vertical calendar picker: a header with cancel, previous-month, title, next-month and confirm
 * controls sits above a CalendarView. initView wires the buttons and title updates, then starts in
 * single-select mode. Each of the three set*Mode methods sets the selection mode, month view and
 * selection listener, and records the choice in selectMode. On confirm, selectMode decides which
 * selection is read and which picked listener receives it. The title listener is told of both
 * cancel and confirm, and on confirm it is called before the picked listener.
 */
package com.Eldaza.wheelpicker.picker_calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Eldaza.wheelpicker.R;
import com.Eldaza.wheelpicker.picker_calendar.listener.OnCalendarMultiPickedListener;
import com.Eldaza.wheelpicker.picker_calendar.listener.OnCalendarPickedListener;
import com.Eldaza.wheelpicker.picker_calendar.listener.OnCalendarRangePickedListener;
import com.Eldaza.wheelpicker.picker_calendar.listener.OnCalendarTitleListener;
import com.Eldaza.wheelpicker.picker_calendar.custom.DefaultMultiMonthView;
import com.Eldaza.wheelpicker.picker_calendar.custom.DefaultRangeMonthView;
import com.Eldaza.wheelpicker.picker_calendar.custom.DefaultSingleMonthView;
import com.Eldaza.wheelpicker.picker_calendar.custom.DefaultWeekBar;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

import java.util.List;

public class CalendarLayout extends LinearLayout {

    protected LinearLayout cancelButton, preMonthButton, nextMonthButton, sureButton;
    protected TextView titleText;
    protected CalendarView calendarView;
    private OnCalendarPickedListener singlePickedListener;
    private OnCalendarMultiPickedListener multiPickedListener;
    private OnCalendarRangePickedListener rangePickedListener;
    private OnCalendarTitleListener titleListener;
    /**
     * Set only by the three set*Mode methods; the confirm handler branches on it.
     */
    private int selectMode = 1;// 1-单选，2-区间选择，3-多选

    public CalendarLayout(Context context) {
        super(context);
        initView(context);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CalendarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    protected void initView(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        inflate(context, R.layout.picker_calendar_layout, this);
        // 取消
        cancelButton = findViewById(R.id.llCancel);
        // 上一月
        preMonthButton = findViewById(R.id.llPreMonth);
        // 下一月
        nextMonthButton = findViewById(R.id.llNextMonth);
        // 标题
        titleText = findViewById(R.id.tvTitle);
        // 确定
        sureButton = findViewById(R.id.llSure);
        // 日历控件
        calendarView = findViewById(R.id.my_calendar);
        // Every month change the calendar reports rewrites the title.
        calendarView.setOnMonthChangeListener((year, month) -> updateTitle(year, month));
        preMonthButton.setOnClickListener(v -> calendarView.scrollToPre());
        nextMonthButton.setOnClickListener(v -> calendarView.scrollToNext());
        cancelButton.setOnClickListener(v -> {
            if (titleListener != null) {
                titleListener.onCancelClick();
            }
        });
        // The title listener is called first, then only the listener matching selectMode. If no
        // listener is set for the current mode, no selection is read.
        sureButton.setOnClickListener(v -> {
            List<Calendar> list = null;
            if (titleListener != null) {
                titleListener.onSureClick();
            }
            if (selectMode == 1) {//单选
                if (singlePickedListener != null) {
                    // Year, month and day are passed to the listener as separate ints rather than
                    // as the Calendar.
                    Calendar calendar = calendarView.getSelectedCalendar();
                    singlePickedListener.onCalendarPicked(calendar.getYear(),
                            calendar.getMonth(), calendar.getDay());
                }
            } else if (selectMode == 3) {//多选
                if (multiPickedListener != null) {
                    list = calendarView.getMultiSelectCalendars();
                    multiPickedListener.onCalendarMultiPicked(list);
                }
            } else if (selectMode == 2) {//区间选择
                if (rangePickedListener != null) {
                    list = calendarView.getSelectCalendarRange();
                    rangePickedListener.onCalendarRangePicked(list);
                }
            }
        });

        // Runs after the listeners are wired. setSelectSingleMode scrolls to today, and
        // refreshTitle then shows the current year and month.
        calendarView.setWeekBar(DefaultWeekBar.class);
        setSelectSingleMode();
        refreshTitle();
    }

    //选择单个日期
    public void setSelectSingleMode() {
        selectMode = 1;
        calendarView.setSelectSingleMode();
        calendarView.setMonthView(DefaultSingleMonthView.class);
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
            }

            @Override
            public void onCalendarOutOfRange(Calendar calendar) {
            }
        });
        calendarView.scrollToCurrent();
    }

    //选择多个时间
    public void setSelectMultiMode(int max) {
        // max caps the number of picked dates; a pick past the cap shows a toast naming the cap.
        selectMode = 3;
        calendarView.setMaxMultiSelectSize(max);
        calendarView.setSelectMultiMode();
        calendarView.setMonthView(DefaultMultiMonthView.class);
        calendarView.setOnCalendarMultiSelectListener(new CalendarView.OnCalendarMultiSelectListener() {
            @Override
            public void onCalendarMultiSelect(Calendar calendar, int curSize, int maxSize) {

            }

            @Override
            public void onCalendarMultiSelectOutOfRange(Calendar calendar) {

            }

            @Override
            public void onMultiSelectOutOfSize(Calendar calendar, int size) {
                Toast.makeText(getContext(), "最多选择" + size + "个日期", Toast.LENGTH_SHORT).show();
            }
        });
    }

    //选择日期区间
    public void setSelectRangeMode() {
        // Range mode uses its own month view; the confirm button then reports
        // getSelectCalendarRange.
        selectMode = 2;
        calendarView.setSelectRangeMode();
        calendarView.setMonthView(DefaultRangeMonthView.class);
        calendarView.setOnCalendarRangeSelectListener(new CalendarView.OnCalendarRangeSelectListener() {
            @Override
            public void onCalendarRangeSelect(Calendar calendar, boolean isEnd) {
            }

            @Override
            public void onSelectOutOfRange(Calendar calendar, boolean isOutOfMinRange) {
            }

            @Override
            public void onCalendarSelectOutOfRange(Calendar calendar) {
            }
        });
    }

    /**
     * Reads the current year and month from the calendar view so the title is set before any month
     * change.
     */
    private void refreshTitle() {
        int year = calendarView.getCurYear();
        int month = calendarView.getCurMonth();
        updateTitle(year, month);
    }

    /**
     * Pads one-digit months, so month 3 shows as "03" and month 11 stays "11", joined to the year
     * with a dot.
     */
    private void updateTitle(int year, int month) {
        String strMon = String.valueOf(month);
        if (month < 10) {
            strMon = "0" + month;
        }
        titleText.setText(year + "." + strMon);
    }

    public void setOnCalendarPickedListener(OnCalendarPickedListener onCalendarPickedListener) {
        this.singlePickedListener = onCalendarPickedListener;
    }

    public void setOnCalendarMultiPickedListener(OnCalendarMultiPickedListener onCalendarMultiPickedListener) {
        this.multiPickedListener = onCalendarMultiPickedListener;
    }

    public void setOnCalendarRangePickedListener(OnCalendarRangePickedListener onCalendarRangePickedListener) {
        this.rangePickedListener = onCalendarRangePickedListener;
    }

    public void setOnCalendarTitleListener(OnCalendarTitleListener titleListener) {
        this.titleListener = titleListener;
    }

    /**
     * Gives direct access to the view for settings this class does not wrap.
     */
    public CalendarView getCalendarView() {
        return calendarView;
    }
}
