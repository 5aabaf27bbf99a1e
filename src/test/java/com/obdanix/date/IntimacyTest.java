/*
 * Robolectric tests of the intimacy features cover the level list, the level dialog and its rule
 * dialog across a recreate, the greeting-topic editor, and the intimacy list, whose rows open a
 * chat only once location is allowed. The level screens and the topic editor run without a
 * backend. Only the last test starts Backend and signs in as 10001, because its rows come from
 * there. Tests drive the main looper by hand with idle, so dialog fragments are attached before
 * their views are read.
 */
package com.obdanix.date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.obdanix.date.ui.activity.IntimateActivity;
import com.obdanix.date.ui.activity.TopicActivity;
import com.obdanix.date.ui.activity.ZimIntimacyActivity;
import com.obdanix.date.ui.activity.ZimMessageActivity;
import com.obdanix.date.utils.SpUtils;

import backend.Backend;
import com.obdanix.date.ui.dialog.chat.IntimateLevelDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IntimacyTest {

    @Test
    public void intimateScreenListsEachLevelWithItsScore() {
        IntimateActivity activity = Robolectric.buildActivity(IntimateActivity.class).setup().get();
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        // Nine level rows are shown. Row 2 reads Lv.3 with 25°C and row 1 reads 7°C, so row n
        // holds level n+1 and its threshold.
        assertEquals(9, recycler.getAdapter().getItemCount());
        assertEquals("7°C", Screens.text(recycler.getChildAt(1), R.id.tvIntimate));
        assertEquals("Lv.3 相见恨晚", Screens.text(recycler.getChildAt(2), R.id.tvText));
        assertEquals("25°C", Screens.text(recycler.getChildAt(2), R.id.tvIntimate));
    }

    @Test
    public void levelDialogMarksLevelOfValueAndOpensRule() {
        ActivityController<IntimateActivity> screen = Robolectric.buildActivity(IntimateActivity.class).setup();
        // The dialog is given an empty tag, which the findFragmentByTag("") below depends on. A
        // value of 30 lies past Lv.3's 25°C, so row 1 is unlocked, row 2 is current and row 3 is
        // next.
        new IntimateLevelDialog("", 30).show(screen.get().getSupportFragmentManager(), "");
        // show commits the fragment asynchronously; idling the main looper attaches it, so getView
        // returns its view.
        shadowOf(Looper.getMainLooper()).idle();
        View view = ((DialogFragment) screen.get().getSupportFragmentManager().findFragmentByTag("")).getView();
        assertEquals("当前亲密度30°C 相见恨晚", Screens.text(view, R.id.tvText));
        RecyclerView recycler = view.findViewById(R.id.recycler);
        assertEquals("已解锁", Screens.text(recycler.getChildAt(1), R.id.tvCurrentLevel));
        assertEquals("当前等级", Screens.text(recycler.getChildAt(2), R.id.tvCurrentLevel));
        assertEquals("下一等级", Screens.text(recycler.getChildAt(3), R.id.tvCurrentLevel));
        // rows scrolled in take the views of rows scrolled out: a locked level shows no label
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 800);
        // Twenty-five steps of 200px scroll far past the labelled rows. The last child sits at
        // adapter position 20, so the dialog's list holds at least 21 rows, and every row still
        // visible must have cleared the label it may have carried before.
        for (int i = 0; i < 25; i++) {
            recycler.scrollBy(0, 200);
        }
        assertEquals(20, recycler.getChildAdapterPosition(recycler.getChildAt(recycler.getChildCount() - 1)));
        for (int i = 0; i < recycler.getChildCount(); i++) {
            assertEquals("", Screens.text(recycler.getChildAt(i), R.id.tvCurrentLevel));
        }

        // Tapping the rule opens a second dialog on the same fragment manager, so two fragments
        // are restored after the recreate.
        view.findViewById(R.id.tvRule).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // turning the device makes both dialogs anew, with their values
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialogs are read by index in the order they were shown: 0 is the level dialog and 1
        // is the rule dialog. Each must rebuild its text from the value 30 it was created with.
        List<Fragment> dialogs = screen.get().getSupportFragmentManager().getFragments();
        assertEquals("当前亲密度30°C 相见恨晚", Screens.text(dialogs.get(0).getView(), R.id.tvText));
        assertEquals("亲密度30°C", Screens.text(dialogs.get(1).getView(), R.id.tvIntimate));
    }

    @Test
    public void topicSavesAndReloadsButRefusesEmptyTitle() {
        TopicActivity first = Robolectric.buildActivity(TopicActivity.class).setup().get();
        // Saving with an empty title is refused with a toast, and the screen stays open.
        first.findViewById(R.id.save).performClick();
        assertEquals("请输入搭讪话题", ShadowToast.getTextOfLatestToast());
        first.et_title.setText("周末去哪玩");
        first.et1.setText("喜欢爬山吗");
        // With a title set, saving finishes the screen.
        first.findViewById(R.id.save).performClick();
        assertEquals(true, first.isFinishing());

        // A new instance must read back the stored title and first line, and the untouched et2
        // must show empty.
        TopicActivity reopened = Robolectric.buildActivity(TopicActivity.class).setup().get();
        assertEquals("周末去哪玩", reopened.et_title.getText().toString());
        assertEquals("喜欢爬山吗", reopened.et1.getText().toString());
        assertEquals("", reopened.et2.getText().toString());
    }

    @Test
    public void intimacyListShowsRowsAndOpensChatOnceLocationAllowed() throws Exception {
        Backend.start();
        SpUtils.putString(RuntimeEnvironment.getApplication(), "userid", "10001");
        ZimIntimacyActivity activity = Robolectric.buildActivity(ZimIntimacyActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Rows come from the backend asynchronously; two are expected for 10001.
        Wait.until(() -> list.getChildCount() == 2);
        assertEquals("晴天", Screens.text(list.getChildAt(0), R.id.tv_name));
        assertEquals("30", Screens.text(list.getChildAt(0), R.id.tv_intimacy));

        // The first tap asks about location in a dialog. Declining stores false under
        // location_permissions, and the default of true passed to getBoolean makes the check fail
        // if nothing was stored.
        list.getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_no).performClick();
        assertFalse(SpUtils.getBoolean(activity, "location_permissions", true));
        list.getChildAt(0).performClick();
        // Accepting requests the permission with request code 1000 instead of opening the chat.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes).performClick();
        assertEquals(1000, shadowOf(activity).getLastRequestedPermission().requestCode);

        // With both location permissions granted, the tap skips the dialog and opens the chat with
        // the row's friend id 20001 and name.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        list.getChildAt(0).performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ZimMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("20001", chat.getStringExtra("friendId"));
        assertEquals("晴天", chat.getStringExtra("targetName"));
    }
}
