package com.obdanix.date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.obdanix.date.db.ActivityHelper;
import com.obdanix.date.db.AppHelper;
import com.obdanix.date.db.ChatMessage;
import com.obdanix.date.entity.RecordNew2;
import com.obdanix.date.ui.activity.FamilyAboutActivity;
import com.obdanix.date.ui.activity.FamilyDetailActivity;
import com.obdanix.date.ui.activity.FamilySetActivity;
import com.obdanix.date.ui.activity.ZimHomeActivity;
import com.obdanix.date.ui.app.ZimChatApplication;
import com.obdanix.date.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class FamilySetTest {

    private FamilySetActivity activity;

    @Before
    public void open() throws Exception {
        Backend.start();
        SpUtils.putString(ZimChatApplication.getInstance(), "userid", "20003");
        ZimChatApplication.getInstance().getChatManager().init();
        Intent intent = new Intent(ZimChatApplication.getInstance(), FamilySetActivity.class).putExtra("familyId", "301");
        activity = Robolectric.buildActivity(FamilySetActivity.class, intent).setup().get();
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
        assertEquals("(3/50)", ((TextView) activity.findViewById(R.id.tv_familymember)).getText().toString());
        RecyclerView members = activity.findViewById(R.id.recycler_family);
        members.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(FamilyDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("301", detail.getStringExtra("familyId"));
        activity.findViewById(R.id.rl_knowfamily).performClick();
        assertEquals(FamilyAboutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Wait.until(() -> true);
    }

    @Test
    public void quitRemovesMemberAndStoresPlaceholder() throws Exception {
        confirm(R.id.rl_exitFamily);
        Wait.until(() -> activity.isFinishing());
        assertEquals(ZimHomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(Backend.db().getJSONArray("families").getJSONObject(0).toJSONString().contains("20003"));
        ChatMessage placeholder = AppHelper.getInstance(activity).getConversations().get(0);
        assertEquals(3L, (long) placeholder.getId());
        assertEquals("no_family", placeholder.getFamilyStatus());
        assertEquals("加入家族", SpUtils.getString(activity, "familyname", ""));
    }

    @Test
    public void clearDeletesOnlyFamilyMessages() throws Exception {
        ActivityHelper store = ActivityHelper.getInstance(activity);
        for (long chat : new long[]{3, 3, 5}) {
            store.saveMessage(new RecordNew2(null, "hi", chat, 1L, 2L, 1L, "0", null, null, null, null, null, 0, 0L, 0, null));
        }
        confirm(R.id.rl_clearMsg);
        assertEquals(0, store.getMessages(3L).size());
        assertEquals(1, store.getMessages(5L).size());
    }
}
