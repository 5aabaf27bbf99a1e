package com.obdanix.date.common.util;

import android.content.Context;
import android.text.SpannableString;

/**
 * Turns chat text into the spannable the message bubbles show. The app ships no emoji images, so
 * the text is shown as it is.
 */
public class SpanHelper {

    public static SpannableString toSpannable(Context context, String text) {
        // Null text becomes an empty spannable, so callers never get null.
        return new SpannableString(text == null ? "" : text);
    }
}
