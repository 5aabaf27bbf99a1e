package com.Eldaza.wheelpicker.wheelview;

import android.content.Context;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView of a WheelView: its scrolling can be turned off, e.g. while another wheel moves.
 */
public class CScrollRecyclerView extends RecyclerView {
    private boolean canScroll = true;

    public CScrollRecyclerView(Context context) {
        super(context);
    }

    /**
     * Blocks touch scrolling only; scrolling started from code still moves the list.
     */
    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        updateDecorations();
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        updateDecorations();
    }

    // The wheel decoration follows the rows as soon as they move, not only when drawn.
    private void updateDecorations() {
        for (int i = 0; i < getItemDecorationCount(); i++) {
            if (getItemDecorationAt(i) instanceof WheelItemDecoration) {
                ((WheelItemDecoration) getItemDecorationAt(i)).update(this);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // With scrolling off, touches are neither intercepted nor consumed, so they go on to the
        // rows or the parent.
        return canScroll && super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return canScroll && super.onTouchEvent(e);
    }
}
