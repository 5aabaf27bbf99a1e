package com.obdanix.date.utils;

import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Date labels: a day as 今天 / 昨天 / the date, and server times ("yyyy-MM-dd HH:mm:ss") to and from millis. */
public class DateLabelUtils {

    private static final long DAY = 24 * 60 * 60 * 1000L;

    /** Shows a day (yyyy-MM-dd) as 今天, 昨天 or the date itself. */
    public static void setTime(TextView view, String day) {
        // day must match exactly, with zero-padded month and day, or it is shown as given.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        long now = System.currentTimeMillis();
        if (format.format(new Date(now)).equals(day)) {
            view.setText("今天");
        } else if (format.format(new Date(now - DAY)).equals(day)) {
            view.setText("昨天");
        } else {
            view.setText(day);
        }
    }

    /** A server time to millis; 0 when it cannot be read. */
    public static long toMillis(String time) {
        try {
            // A new SimpleDateFormat on each call, because instances are not thread-safe.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            // A null time also yields 0.
            return 0;
        }
    }

    public static String formatTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }
}
