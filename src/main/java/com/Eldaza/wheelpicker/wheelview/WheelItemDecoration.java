package com.Eldaza.wheelpicker.wheelview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the centre band, turns the rows for the wheel effect and tracks which value sits in the
 * centre.
 */
public class WheelItemDecoration extends RecyclerView.ItemDecoration {
    private final WheelRecyclerAdapter adapter;
    private final WheelAttrs attrs;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // value index of the centred row, -1 while none
    int currentPosition = -1;

    public WheelItemDecoration(WheelRecyclerAdapter adapter, WheelAttrs attrs) {
        this.adapter = adapter;
        this.attrs = attrs;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        float centerY = parent.getHeight() / 2f;
        float half = attrs.getDividerSize() / 2f;
        if (attrs.getDividerType() == 1) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(attrs.getDividerBgColor());
            canvas.drawRoundRect(new RectF(0, centerY - half, parent.getWidth(), centerY + half),
                    attrs.getDividerCorner(), attrs.getDividerCorner(), paint);
        } else {
            paint.setColor(attrs.getDividerColor());
            paint.setStrokeWidth(attrs.getDividerStrokeWidth());
            canvas.drawLine(0, centerY - half, parent.getWidth(), centerY - half, paint);
            canvas.drawLine(0, centerY + half, parent.getWidth(), centerY + half, paint);
        }
    }

    /**
     * Finds the row nearest the centre and turns, scales and styles the rows by their distance
     * from it; run after each layout and scroll of the list.
     */
    void update(RecyclerView parent) {
        float centerY = parent.getHeight() / 2f;

        View centred = null;
        float best = Float.MAX_VALUE;
        // The distance at which a row turns by half of itemDegreeTotal; at least 1 so the division
        // never divides by zero. Defaults give (3 + 1) × 100 = 400.
        float range = Math.max(1, (attrs.getHalfItemCount() + 1) * attrs.getItemSize());
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            float offset = (child.getTop() + child.getBottom()) / 2f - centerY;
            if (Math.abs(offset) < best) {
                best = Math.abs(offset);
                centred = child;
            }
            // Rows turn away from the viewer as they leave the centre.
            float degree = Math.max(-90, Math.min(90, offset / range * attrs.getItemDegreeTotal() / 2));
            child.setRotationX(attrs.isWheel() ? -degree : 0);
            // A row 200 px off centre at the defaults turns 200 / 400 × 90 = 45 degrees and scales
            // to cos 45° ≈ 0.71.
            float scale = attrs.isTranslateYZ() ? (float) Math.cos(Math.toRadians(degree)) : 1;
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
        // A second pass: the centred row is known only after every row has been measured.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            adapter.setChecked((TextView) child, child == centred);
        }
        int position = centred == null ? RecyclerView.NO_POSITION : parent.getChildAdapterPosition(centred);
        // Adapter position minus the blank rows above the values; the blank rows above clamp to 0.
        currentPosition = position == RecyclerView.NO_POSITION ? -1 : Math.max(0, position - attrs.getHalfItemCount());
    }
}
