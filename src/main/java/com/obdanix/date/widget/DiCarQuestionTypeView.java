/*
 * A ViewGroup that wraps its children into rows. onMeasure measures each child and walks the same
 * wrapping as onLayout to find the total height. onLayout places each child at a running x and
 * starts a new row below the tallest child of the previous row when the next child would pass the
 * right edge.
 */
package com.obdanix.date.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/** Lays its chips out left to right, starting a new row where the next one does not fit. */
public class DiCarQuestionTypeView extends ViewGroup {

    public DiCarQuestionTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int x = 0, y = 0, rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // The x > 0 check keeps a child wider than the row on an empty row instead of wrapping
            // before it. For example, at width 300 with children of 120, 120 and 100, the first
            // two sit at x 0 and 120, and the third starts row two because 240 + 100 > 300.
            if (x > 0 && x + child.getMeasuredWidth() > width) {
                x = 0;
                y += rowHeight;
                rowHeight = 0;
            }
            x += child.getMeasuredWidth();
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // The width is always the spec size; the height is the bottom of the last row, resolved
        // against the height spec.
        setMeasuredDimension(width, resolveSize(y + rowHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = 0, y = 0, rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Uses r - l, the laid-out width, so rows break in the same places as in onMeasure
            // when that width equals the measured spec size.
            if (x > 0 && x + child.getMeasuredWidth() > r - l) {
                x = 0;
                y += rowHeight;
                rowHeight = 0;
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }
}
