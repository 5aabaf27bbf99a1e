/*
 * Checks the settings path. The launcher's second entry opens the info manager, which opens the
 * content-recommend screen. That screen's switch flips its icon and stores the flag in
 * preferences, and a second instance of the screen shows the stored state.
 */
package com.obdanix.date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.obdanix.date.ui.activity.ContentRecommendActivity;
import com.obdanix.date.ui.activity.InfoManagerActivity;
import com.obdanix.date.ui.activity.ZimHomeActivity;
import com.obdanix.date.ui.app.ZimChatApplication;
import com.obdanix.date.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static int shownIcon(ContentRecommendActivity activity) {
        // Reads which drawable resource the switch's background was created from, since the switch
        // shows its state only through that image.
        return shadowOf(activity.findViewById(R.id.switch_commend).getBackground()).getCreatedFromResId();
    }

    @Test
    public void launcherEntryOpensSettings() {
        SpUtils.putString(ZimChatApplication.getInstance(), "userid", "10001");
        ZimHomeActivity home = Robolectric.setupActivity(ZimHomeActivity.class);
        LinearLayout entries = home.findViewById(R.id.entries);
        // The child at index 1 of the entry list is expected to be the settings button.
        Button settings = (Button) entries.getChildAt(1);
        assertEquals("设置", settings.getText().toString());
        settings.performClick();
        assertEquals(InfoManagerActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void infoManagerOpensRecommendAndGoesBack() {
        InfoManagerActivity activity = Robolectric.setupActivity(InfoManagerActivity.class);
        activity.findViewById(R.id.infoManager).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContentRecommendActivity.class.getName(), next.getComponent().getClassName());
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void recommendSwitchFlipsAndIsKeptOnReopen() {
        ContentRecommendActivity first = Robolectric.setupActivity(ContentRecommendActivity.class);
        // With no flag stored yet, the switch starts in the on state.
        assertEquals(R.drawable.icon_settings_on, shownIcon(first));
        first.findViewById(R.id.switch_commend).performClick();
        assertEquals(R.drawable.icon_settings_off, shownIcon(first));
        // The default of true means this passes only if false was actually written.
        assertFalse(SpUtils.getBoolean(ZimChatApplication.getInstance(), "switch_commend", true));

        ContentRecommendActivity reopened = Robolectric.setupActivity(ContentRecommendActivity.class);
        // A new instance reads the stored false and shows the off icon.
        assertEquals(R.drawable.icon_settings_off, shownIcon(reopened));
        reopened.findViewById(R.id.switch_commend).performClick();
        assertEquals(R.drawable.icon_settings_on, shownIcon(reopened));
        // The default of false here means true must have been stored by the second flip.
        assertTrue(SpUtils.getBoolean(ZimChatApplication.getInstance(), "switch_commend", false));
    }
}
