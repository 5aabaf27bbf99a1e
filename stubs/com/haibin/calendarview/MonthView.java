// Stand-in for haibin CalendarView's MonthView (the library is not served): draws the shown month as a
// plain grid of day numbers, Sunday first, with the selected days filled, and reports a tapped day.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * The library's MonthView is abstract and leaves drawing each day to subclasses; this stub draws a
 * fixed grid itself, always Sunday first, with one fixed fill colour for selected days.
 */
public class MonthView extends View {
    CalendarView calendarView;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int rowHeight;

    public MonthView(Context context) {
        super(context);
        rowHeight = (int) (40 * context.getResources().getDisplayMetrics().density);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(rowHeight / 3f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), rowHeight * 6);
    }

    // grid cell of day 1 of the shown month
    private int firstCell() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(calendarView.shownYear, calendarView.shownMonth - 1, 1);
        return c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
    }

    private int dayCount() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(calendarView.shownYear, calendarView.shownMonth - 1, 1);
        return c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 7f;
        for (int day = 1; day <= dayCount(); day++) {
            int cell = firstCell() + day - 1;
            float left = cell % 7 * cellWidth;
            float top = cell / 7 * rowHeight;
            boolean selected = calendarView.isSelected(new Calendar(calendarView.shownYear, calendarView.shownMonth, day));
            if (selected) {
                paint.setColor(0xFFFF4F8B);
                canvas.drawRect(left, top, left + cellWidth, top + rowHeight, paint);
            }
            paint.setColor(selected ? 0xFFFFFFFF : 0xFF333333);
            canvas.drawText(String.valueOf(day), left + cellWidth / 2, top + rowHeight * 0.6f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int cell = (int) (event.getY() / rowHeight) * 7 + (int) (event.getX() * 7 / getWidth());
            int day = cell - firstCell() + 1;
            if (day >= 1 && day <= dayCount()) {
                calendarView.onDayClick(new Calendar(calendarView.shownYear, calendarView.shownMonth, day));
            }
        }
        return true;
    }
}
