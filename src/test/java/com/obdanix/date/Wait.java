package com.obdanix.date;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** Lets the main looper run until a condition holds (network answers arrive from other threads). */
public final class Wait {

    /** The text of the latest toast, also of one that shows its text in a view of its own (utilcode's). */
    public static String toast() {
        // A toast built with a view of its own carries no text in the shadow, so its text is then
        // looked up in that view.
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        return ShadowToast.getTextOfLatestToast() != null ? ShadowToast.getTextOfLatestToast() : textOf(toast.getView());
    }

    private static String textOf(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        // Depth first: the first TextView found wins, and a view that is neither a TextView nor a
        // ViewGroup gives null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = textOf(((ViewGroup) view).getChildAt(i));
            if (text != null) {
                return text;
            }
        }
        return null;
    }

    public static void until(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Runs what other threads posted to the main looper, such as network answers, before
            // the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s");
            }
            // Gives the other threads time between checks; the wait gives up after 10 s.
            Thread.sleep(20);
        }
    }
}
