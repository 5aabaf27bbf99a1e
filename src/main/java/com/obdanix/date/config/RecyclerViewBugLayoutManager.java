/*
 * A vertical LinearLayoutManager whose layout pass catches IndexOutOfBoundsException. It logs the
 * exception under the tag RecyclerView and returns without rethrowing, instead of crashing.
 */
package com.obdanix.date.config;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** A LinearLayoutManager that survives RecyclerView's "Inconsistency detected" crash when data changes under it. */
public class RecyclerViewBugLayoutManager extends LinearLayoutManager {

    public RecyclerViewBugLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Any other exception type still propagates.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e("RecyclerView", "layout", e);
        }
    }
}
