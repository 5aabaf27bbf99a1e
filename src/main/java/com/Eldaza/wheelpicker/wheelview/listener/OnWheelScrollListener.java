/*
 * Callback told when a wheel starts or stops scrolling, and which position it selects.
 */
package com.Eldaza.wheelpicker.wheelview.listener;

import com.Eldaza.wheelpicker.wheelview.WheelView;

public interface OnWheelScrollListener {
    void onScrollingChanged(boolean isScrolling);

    void onItemSelected(WheelView wheelView, int position);
}
