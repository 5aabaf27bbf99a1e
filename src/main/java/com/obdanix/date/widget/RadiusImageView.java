package com.obdanix.date.widget;

import android.content.Context;
import android.util.AttributeSet;

/** The home list's rounded avatar: the same rounded-corner ImageView as the chat's. */
public class RadiusImageView extends ZimRoundRectImageView {

    public RadiusImageView(Context context, AttributeSet attrs) {
        // Adds nothing to ZimRoundRectImageView; the attrs constructor lets it be inflated from
        // XML.
        super(context, attrs);
    }
}
