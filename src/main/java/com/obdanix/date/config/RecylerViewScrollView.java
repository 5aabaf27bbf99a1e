/*
 * A plain RecyclerView with only the (Context, AttributeSet) constructor, the one used when
 * inflating from XML layouts.
 */
package com.obdanix.date.config;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/** The feed's RecyclerView. */
public class RecylerViewScrollView extends RecyclerView {

    public RecylerViewScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
