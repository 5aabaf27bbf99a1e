/*
 * Shows up to three scroll wheels for hour (0–23), minute and second (0–59), each paired with a
 * label TextView, and reports the chosen values. Construction inflates the layout, labels the
 * wheels, shows all three, applies a zero-padding formatter and selects the current time read from
 * a Calendar. setCurrentTime builds fresh integer adapters. It installs on each wheel a wrapper
 * listener that forwards to whichever outside listener field is set when the event fires, so
 * outside listeners may be registered before or after it. timeMode decides which wheels are shown
 * and which getSelect* methods return real values.
 */
package com.Eldaza.wheelpicker.picker_date.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Eldaza.wheelpicker.R;
import com.Eldaza.wheelpicker.format.impl.ZeroPadFormatter;
import com.Eldaza.wheelpicker.wheelview.IntegerWheelAdapter;
import com.Eldaza.wheelpicker.wheelview.WheelAttrs;
import com.Eldaza.wheelpicker.wheelview.WheelView;
import com.Eldaza.wheelpicker.wheelview.formatter.WheelFormatter;
import com.Eldaza.wheelpicker.wheelview.listener.OnWheelScrollListener;

import java.util.Calendar;
import java.util.Locale;

public class HourMinuteSecondWheelLayout extends LinearLayout {

    private WheelView hourWheel;
    private WheelView minuteWheel;
    private WheelView secondWheel;
    private TextView hourLabel;
    private TextView minuteLabel;
    private TextView secondLabel;

    private IntegerWheelAdapter hourAdapter;
    private IntegerWheelAdapter minuteAdapter;
    private IntegerWheelAdapter secondAdapter;

    /**
     * Any value other than -1, 1 or 2 leaves all three wheels shown, as 0 does, but the getSelect*
     * methods then return 0 for every field; for the known modes they return 0 only for the wheels
     * that mode hides.
     */
    private int timeMode = 0;//-1：不显示；0：时分秒；1：时分；2：分秒

    /**
     * Outside listeners, each of which may be null; the wrappers installed in setCurrentTime check
     * for null and read these fields anew on every event.
     */
    private OnWheelScrollListener hourListener;
    private OnWheelScrollListener minuteListener;
    private OnWheelScrollListener secondListener;

    public HourMinuteSecondWheelLayout(Context context) {
        super(context);
        init(context);
    }

    public HourMinuteSecondWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HourMinuteSecondWheelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The layout must be inflated into this view before initViews runs, because initViews finds
     * the wheels and labels by id among the inflated children.
     */
    private void init(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        inflate(context, R.layout.wheel_picker_time, this);
        initViews();
    }

    private void initViews() {
        hourWheel = findViewById(R.id.wheelViewHour);
        minuteWheel = findViewById(R.id.wheelViewMinute);
        secondWheel = findViewById(R.id.wheelViewSecond);

        hourLabel = findViewById(R.id.tvHourLabel);
        minuteLabel = findViewById(R.id.tvMinuteLabel);
        secondLabel = findViewById(R.id.tvSecondLabel);

        setLabelText("时", "分", "秒");

        // The locale only picks the calendar's locale; the fields are read in the default time
        // zone, and HOUR_OF_DAY gives the 24-hour value 0–23 that matches the hour list.
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        int currentMinute = calendar.get(Calendar.MINUTE);
        int currentSecond = calendar.get(Calendar.SECOND);

        // setTimeMode only touches visibility and the mode field, so it can run before any adapter
        // exists.
        setTimeMode(timeMode);

        // Applied once here; setCurrentTime does not set a formatter, so a custom one set later is
        // kept across setCurrentTime calls.
        setFormatter(new ZeroPadFormatter());

        setCurrentTime(currentHour, currentMinute, currentSecond);
    }

    /**
     * Each call replaces all three adapters and wheel listeners. Because every list starts at 0 in
     * steps of 1, an item's index equals its value: hour 14 is selected at index 14. A value
     * outside the range, such as hour 24 or minute -1, matches nothing, so that wheel falls back
     * to index 0 because the index is a local reset on each call.
     */
    public void setCurrentTime(int currentHour, int currentMinute, int currentSecond) {
        hourAdapter = new IntegerWheelAdapter();
        int indexHourChoose = 0;
        hourAdapter.items.clear();
        for (int i = 0; i <= 23; i++) {
            hourAdapter.items.add(i);
            if (i == currentHour) {
                indexHourChoose = i;
            }
        }
        hourWheel.setAdapter(hourAdapter);
        // The wrapper reads hourListener when the event fires instead of capturing it, so a later
        // setOnWheelScrollListener takes effect without rebuilding the wheels; both callbacks pass
        // their arguments through unchanged.
        hourWheel.setOnWheelScrollListener(new OnWheelScrollListener() {
            @Override
            public void onItemSelected(WheelView wheelView, int scrollOffsetY) {
                if (hourListener != null) {
                    hourListener.onItemSelected(wheelView, scrollOffsetY);
                }
            }

            @Override
            public void onScrollingChanged(boolean isScrolling) {
                if (hourListener != null) {
                    hourListener.onScrollingChanged(isScrolling);
                }
            }
        });
        // The selection is set after the adapter, since the index refers to items of the adapter
        // just installed.
        hourWheel.setCurrentItem(indexHourChoose);

        minuteAdapter = new IntegerWheelAdapter();
        int indexMinuteChoose = 0;
        minuteAdapter.items.clear();
        for (int i = 0; i <= 59; i++) {
            minuteAdapter.items.add(i);
            if (i == currentMinute) {
                indexMinuteChoose = i;
            }
        }
        minuteWheel.setAdapter(minuteAdapter);
        minuteWheel.setOnWheelScrollListener(new OnWheelScrollListener() {
            @Override
            public void onItemSelected(WheelView wheelView, int scrollOffsetY) {
                if (minuteListener != null) {
                    minuteListener.onItemSelected(wheelView, scrollOffsetY);
                }
            }

            @Override
            public void onScrollingChanged(boolean isScrolling) {
                if (minuteListener != null) {
                    minuteListener.onScrollingChanged(isScrolling);
                }
            }
        });
        minuteWheel.setCurrentItem(indexMinuteChoose);

        secondAdapter = new IntegerWheelAdapter();
        int indexSecondChoose = 0;
        secondAdapter.items.clear();
        for (int i = 0; i <= 59; i++) {
            secondAdapter.items.add(i);
            if (i == currentSecond) {
                indexSecondChoose = i;
            }
        }
        secondWheel.setAdapter(secondAdapter);
        secondWheel.setOnWheelScrollListener(new OnWheelScrollListener() {
            @Override
            public void onItemSelected(WheelView wheelView, int scrollOffsetY) {
                if (secondListener != null) {
                    secondListener.onItemSelected(wheelView, scrollOffsetY);
                }
            }

            @Override
            public void onScrollingChanged(boolean isScrolling) {
                if (secondListener != null) {
                    secondListener.onScrollingChanged(isScrolling);
                }
            }
        });
        secondWheel.setCurrentItem(indexSecondChoose);
    }

    public void setFormatter(WheelFormatter formatter) {
        hourWheel.setFormatter(formatter);
        minuteWheel.setFormatter(formatter);
        secondWheel.setFormatter(formatter);
    }

    public void setFormatter(WheelFormatter formatterHour, WheelFormatter formatterMinute, WheelFormatter formatterSecond) {
        hourWheel.setFormatter(formatterHour);
        minuteWheel.setFormatter(formatterMinute);
        secondWheel.setFormatter(formatterSecond);
    }

    /**
     * Every wheel and label is first made visible and then the mode hides some, so switching from
     * 1 to 2 brings the second wheel back and hides the hour wheel. This reset also overrides any
     * earlier setLabelVisibility call, so label visibility has to be set after the mode to last.
     */
    public void setTimeMode(int timeMode) {
        this.timeMode = timeMode;
        hourWheel.setVisibility(View.VISIBLE);
        hourLabel.setVisibility(View.VISIBLE);
        minuteWheel.setVisibility(View.VISIBLE);
        minuteLabel.setVisibility(View.VISIBLE);
        secondWheel.setVisibility(View.VISIBLE);
        secondLabel.setVisibility(View.VISIBLE);

        if (timeMode == -1) {
            hourWheel.setVisibility(View.GONE);
            hourLabel.setVisibility(View.GONE);
            minuteWheel.setVisibility(View.GONE);
            minuteLabel.setVisibility(View.GONE);
            secondWheel.setVisibility(View.GONE);
            secondLabel.setVisibility(View.GONE);
            return;
        }

        if (timeMode == 1) {
            secondWheel.setVisibility(View.GONE);
            secondLabel.setVisibility(View.GONE);
            return;
        }

        if (timeMode == 2) {
            hourWheel.setVisibility(View.GONE);
            hourLabel.setVisibility(View.GONE);
            return;
        }
    }


    public WheelView getWheelViewHour() {
        return hourWheel;
    }

    /**
     * Returns the value under the wheel's current item. 0 is returned for an empty list, for modes
     * -1 and 2 where the hour wheel is hidden, and for unknown modes, so a result of 0 alone does
     * not tell hour 0 apart from a hidden wheel.
     */
    public int getSelectHour() {
        if (hourAdapter.items.size() == 0)
            return 0;
        if (timeMode == -1) {
            return 0;
        } else if (timeMode == 0 || timeMode == 1) {
            return (int) hourAdapter.items.get(hourWheel.getCurrentItem());
        } else {
            return 0;
        }
    }

    public WheelView getWheelViewMinute() {
        return minuteWheel;
    }

    /**
     * The minute is read in modes 0, 1 and 2, since all three show the minute wheel; -1 and
     * unknown modes give 0.
     */
    public int getSelectMinute() {
        if (minuteAdapter.items.size() == 0)
            return 0;
        if (timeMode == -1) {
            return 0;
        } else if (timeMode == 0 || timeMode == 1 || timeMode == 2) {
            return (int) minuteAdapter.items.get(minuteWheel.getCurrentItem());
        } else {
            return 0;
        }
    }

    public WheelView getWheelViewSecond() {
        return secondWheel;
    }

    /**
     * Seconds are read only in modes 0 and 2; mode 1 hides the second wheel and, like -1 and
     * unknown modes, gives 0.
     */
    public int getSelectSecond() {
        if (secondAdapter.items.size() == 0)
            return 0;
        if (timeMode == -1) {
            return 0;
        } else if (timeMode == 0 || timeMode == 2) {
            return (int) secondAdapter.items.get(secondWheel.getCurrentItem());
        } else {
            return 0;
        }
    }

    /**
     * The same WheelAttrs instance is passed to all three wheels.
     */
    public void setAllWheelViewAttrs(WheelAttrs attrs) {
        hourWheel.setAttrs(attrs);
        minuteWheel.setAttrs(attrs);
        secondWheel.setAttrs(attrs);
    }

    public void setLabelTextColor(int labelTextColor) {
        hourLabel.setTextColor(labelTextColor);
        minuteLabel.setTextColor(labelTextColor);
        secondLabel.setTextColor(labelTextColor);
    }

    public void setLabelTextColor(int hourLabelTextColor, int minuteLabelTextColor, int secondLabelTextColor) {
        hourLabel.setTextColor(hourLabelTextColor);
        minuteLabel.setTextColor(minuteLabelTextColor);
        secondLabel.setTextColor(secondLabelTextColor);
    }

    /**
     * Applies to labels only; the wheels keep the visibility chosen by setTimeMode.
     */
    public void setLabelVisibility(int visibility) {
        hourLabel.setVisibility(visibility);
        minuteLabel.setVisibility(visibility);
        secondLabel.setVisibility(visibility);
    }

    public void setLabelVisibility(int hourLabelVisibility, int minuteLabelVisibility, int secondLabelVisibility) {
        hourLabel.setVisibility(hourLabelVisibility);
        minuteLabel.setVisibility(minuteLabelVisibility);
        secondLabel.setVisibility(secondLabelVisibility);
    }

    /**
     * The parameters shadow the label fields, hence the this. prefix on each assignment.
     */
    public void setLabelText(String hourLabel, String minuteLabel, String secondLabel) {
        this.hourLabel.setText(hourLabel);
        this.minuteLabel.setText(minuteLabel);
        this.secondLabel.setText(secondLabel);
    }

    public TextView getTvHourLabel() {
        return hourLabel;
    }

    public TextView getTvMinuteLabel() {
        return minuteLabel;
    }

    public TextView getTvSecondLabel() {
        return secondLabel;
    }


    /**
     * One listener serves all three wheels. The WheelView passed to onItemSelected tells which one
     * moved.
     */
    public void setOnWheelScrollListener(OnWheelScrollListener listener) {
        hourListener = listener;
        minuteListener = listener;
        secondListener = listener;
    }

    /**
     * Any of the three may be null; events from that wheel are then not forwarded.
     */
    public void setOnWheelScrollListener(OnWheelScrollListener onWheelScrollListenerHour, OnWheelScrollListener onWheelScrollListenerMinute, OnWheelScrollListener onWheelScrollListenerSecond) {
        hourListener = onWheelScrollListenerHour;
        minuteListener = onWheelScrollListenerMinute;
        secondListener = onWheelScrollListenerSecond;
    }

}
