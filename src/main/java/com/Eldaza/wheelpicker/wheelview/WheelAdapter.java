package com.Eldaza.wheelpicker.wheelview;

import android.database.DataSetObserver;

/**
 * Values shown by a WheelView; the wheel is told of changes through its DataSetObserver.
 */
public abstract class WheelAdapter {
    private DataSetObserver observer;

    public abstract int getItemCount();

    public abstract Object getItem(int position);

    /**
     * One observer only; a second call replaces the first.
     */
    public void setDataSetObserver(DataSetObserver observer) {
        this.observer = observer;
    }

    public void notifyDataChanged() {
        if (observer != null) observer.onChanged();
    }
}
