package com.Eldaza.wheelpicker.listener;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lets the caller style the list of each address page.
 */
public interface OnRecyclerviewStyleListener {
    /**
     * Called once for each new page list, after its layout manager is set.
     */
    void onStyle(RecyclerView recyclerView);
}
