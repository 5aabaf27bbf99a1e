package com.obdanix.date;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obdanix.date.ui.activity.FamilyDetailActivity;
import com.obdanix.date.ui.activity.FamilyListActivity;
import com.obdanix.date.ui.activity.ZimHomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

/** What the tests read off a screen, and how they open one. */
public final class Screens {

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * Counts adapter items, so it works before the list is laid out.
     */
    static int rows(Activity activity, int id) {
        return ((RecyclerView) activity.findViewById(id)).getAdapter().getItemCount();
    }

    /** The laid-out view of row `position` of list `listId`. */
    static View row(Activity activity, int listId, int position) {
        // Without an explicit measure and layout the list has no view holders, and
        // findViewHolderForAdapterPosition returns null. 5000 px of height gives room for many
        // rows.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The screen, created and shown, with string extras given as key, value, key, value... */
    static <T extends Activity> T open(Class<T> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // Extras are read in pairs, so an odd count throws on the last key.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The launcher tapped at its entry `name`; the screen that starts (after what the entry fetches), created and shown. */
    static <T extends Activity> T entry(String name, Class<T> type) throws Exception {
        ZimHomeActivity home = Robolectric.setupActivity(ZimHomeActivity.class);
        LinearLayout entries = home.findViewById(R.id.entries);
        // Child 0 is never matched here.
        for (int i = 1; i < entries.getChildCount(); i++) {
            if (((TextView) entries.getChildAt(i)).getText().toString().equals(name)) {
                entries.getChildAt(i).performClick();
            }
        }
        // Some entries fetch first and start the next screen only on reply.
        Wait.until(() -> shadowOf(home).peekNextStartedActivity() != null);
        return next(home, type);
    }

    /** The family 星空家族 (301) opened from the launcher's family list, loaded. */
    static FamilyDetailActivity family() throws Exception {
        FamilyListActivity list = entry("家族", FamilyListActivity.class);
        // Two families are listed, and row 0 is family 301.
        Wait.until(() -> rows(list, R.id.recycler_family) == 2);
        row(list, R.id.recycler_family, 0).performClick();
        FamilyDetailActivity detail = next(list, FamilyDetailActivity.class);
        // Members load after the screen opens, so at least one row is awaited before returning.
        Wait.until(() -> rows(detail, R.id.recycler_member) > 0);
        return detail;
    }

    /** Lets a ButterKnife click through: its re-enabling runnable from an earlier test is lost with that test's looper. */
    static void clicksEnabled() throws Exception {
        // The flag is a static field shared by every bound click listener, so setting it once
        // affects them all.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** The screen `from` started, which must be a `type`, created and shown. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        shadowOf(from).getNextStartedActivityForResult(); // the same start, on the list of starts for a result
        // Fails when the started screen is not the expected type, instead of building the wrong
        // activity.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
