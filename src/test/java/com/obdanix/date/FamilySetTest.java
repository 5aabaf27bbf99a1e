/*
 * Covers the family settings screen for 20003, a member of family 301: the member count and links,
 * leaving the family, and clearing the family chat. Each test first opens the family page, which
 * records the user's family. It then opens the settings screen and waits for the member count
 * text. Confirmed actions go through a dialog; confirm taps its sure button and returns the next
 * activity the screen started.
 */
package com.obdanix.date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.obdanix.date.db.ActivityHelper;
import com.obdanix.date.ui.activity.FamilyAboutActivity;
import com.obdanix.date.ui.activity.FamilyDetailActivity;
import com.obdanix.date.ui.activity.FamilyListActivity;
import com.obdanix.date.ui.activity.FamilySetActivity;
import com.obdanix.date.ui.activity.ZimChatHouseMessageActivity;
import com.obdanix.date.ui.activity.ZimHomeActivity;
import com.obdanix.date.ui.app.ZimChatApplication;
import com.obdanix.date.ui.fragment.ZimNavMessageFragment;
import com.obdanix.date.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmMessage;

@RunWith(RobolectricTestRunner.class)
public class FamilySetTest {

    /**
     * Kept so a test can enter the family chat from the same page.
     */
    private FamilyDetailActivity detail;
    private FamilySetActivity activity;

    /** 阿杰 (20003), a member of 星空家族, has opened its page; then the settings from the launcher. */
    @Before
    public void open() throws Exception {
        Backend.start();
        SpUtils.putString(ZimChatApplication.getInstance(), "userid", "20003");
        detail = Screens.family();
        // The settings screen is reached through the launcher entry, not from the detail page.
        activity = Screens.entry("家族设置", FamilySetActivity.class);
        Wait.until(() -> ((TextView) activity.findViewById(R.id.tv_familymember)).getText().length() > 0);
    }

    // idling runs ButterKnife's re-enabling of clicks, which is static and would outlive the test
    private Intent confirm(int row) throws Exception {
        activity.findViewById(row).performClick();
        Wait.until(() -> true);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void showsMembersOpensDetailAndAbout() throws Exception {
        // Three members out of a cap of 50.
        assertEquals("(3/50)", ((TextView) activity.findViewById(R.id.tv_familymember)).getText().toString());
        RecyclerView members = activity.findViewById(R.id.recycler_family);
        // A member row opens the family detail for 301, not a member's profile.
        members.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent member = shadowOf(activity).getNextStartedActivity();
        assertEquals(FamilyDetailActivity.class.getName(), member.getComponent().getClassName());
        assertEquals("301", member.getStringExtra("familyId"));
        activity.findViewById(R.id.rl_knowfamily).performClick();
        assertEquals(FamilyAboutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Wait.until(() -> true);
    }

    @Test
    public void quitRemovesMemberAndThePlaceholderOpensTheFamilyList() throws Exception {
        // Leaving finishes the screen and returns home. The member is gone from the backend
        // family, the stored familyId is cleared, and the family name falls back to the join
        // placeholder.
        confirm(R.id.rl_exitFamily);
        Wait.until(() -> activity.isFinishing());
        assertEquals(ZimHomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(Backend.db().getJSONArray("families").getJSONObject(0).toJSONString().contains("20003"));
        assertEquals("", SpUtils.getString(activity, "familyId", ""));
        assertEquals("加入家族", SpUtils.getString(activity, "familyname", ""));
        // A bare FragmentActivity hosts the message tab so its first row can be read: it shows the
        // placeholder and opens the family list.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ZimNavMessageFragment()).commitNow();
        assertEquals("加入家族", Screens.text(Screens.row(host, R.id.rv_msg, 0), R.id.name));
        Screens.row(host, R.id.rv_msg, 0).performClick();
        assertEquals(FamilyListActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void clearDeletesOnlyFamilyMessages() throws Exception {
        // Sends one text in the family chat and receives one private text from 20001, so
        // conversations 3 and 20001 each hold one message.
        detail.findViewById(R.id.bt_join).performClick();
        Wait.until(() -> true);
        ZimChatHouseMessageActivity chat = Screens.next(detail, ZimChatHouseMessageActivity.class);
        ((EditText) chat.findViewById(R.id.et_msg)).setText("大家好");
        chat.findViewById(R.id.send).performClick();
        RtmClient peer = RtmClient.createInstance(ZimChatApplication.getInstance(), "date", null);
        peer.login(null, "20001", null);
        RtmMessage message = peer.createMessage();
        message.setText("{\"content\":\"在吗\",\"senderid\":\"20001\",\"type\":\"word\"}");
        // Sent to the signed-in user, so it is stored under the sender's id.
        peer.sendMessageToPeer("20003", message, null, null);
        ActivityHelper store = ActivityHelper.getInstance(activity);
        Wait.until(() -> store.getMessages(3L).size() == 1 && store.getMessages(20001L).size() == 1);
        // Clearing empties conversation 3 and leaves the private one as it was.
        confirm(R.id.rl_clearMsg);
        assertEquals(0, store.getMessages(3L).size());
        assertEquals(1, store.getMessages(20001L).size());
    }
}
