package com.Eldaza.wheelpicker.wheelview;

import java.util.ArrayList;
import java.util.List;

/**
 * WheelAdapter over a plain list; holds numbers or any other items.
 */
public class IntegerWheelAdapter extends WheelAdapter {
    /**
     * Changes to this list show only after notifyDataChanged.
     */
    public List<Object> items = new ArrayList<>();

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }
}
