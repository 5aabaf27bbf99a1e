/*
 * Tests the family list, detail, member and family-page screens against the backend's two
 * families, of which 301 has three members. The user is 10001 unless a test switches it. Screens
 * load asynchronously, so tests wait for row counts before reading text. Joins are checked by
 * finding the application in the backend database.
 */
package com.obdanix.date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.obdanix.date.db.AppHelper;
import com.obdanix.date.db.ChatMessage;
import com.obdanix.date.ui.activity.FamilyDetailActivity;
import com.obdanix.date.ui.activity.FamilyList2Activity;
import com.obdanix.date.ui.activity.FamilyListActivity;
import com.obdanix.date.ui.activity.FamilyMemberActivity;
import com.obdanix.date.ui.activity.ZimChatHouseMessageActivity;
import com.obdanix.date.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import backend.FamilyRoutes;

@RunWith(RobolectricTestRunner.class)
public class FamilyTest {

    @Before
    public void signIn() {
        Backend.start();
        SpUtils.putString(RuntimeEnvironment.getApplication(), "userid", "10001");
    }

    @Test
    public void listRowOpensDetail() throws Exception {
        // The first row's count comes from its three members, and a tap opens its detail with
        // familyId 301.
        final FamilyListActivity list = Screens.open(FamilyListActivity.class);
        Wait.until(() -> Screens.rows(list, R.id.recycler_family) == 2);
        View first = Screens.row(list, R.id.recycler_family, 0);
        assertEquals("星空家族", Screens.text(first, R.id.tv_name));
        assertEquals("3人", Screens.text(first, R.id.tv_familyCount));
        first.performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(FamilyDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("301", next.getStringExtra("familyId"));
    }

    @Test
    public void detailShowsFamilyAppliesAndShowsAllMembers() throws Exception {
        // 10001 is not a member, so the button offers to apply; applying leaves a pending
        // application for 10001 in family 301.
        final FamilyDetailActivity detail = Screens.open(FamilyDetailActivity.class, "familyId", "301");
        Wait.until(() -> Screens.rows(detail, R.id.recycler_member) == 3);
        View page = detail.getWindow().getDecorView();
        assertEquals("星空家族", Screens.text(page, R.id.tv_name));
        assertEquals("家族号：301", Screens.text(page, R.id.tv_familyNo));
        assertEquals("(3/50)", Screens.text(page, R.id.tv_familymember));
        assertEquals(3, Screens.rows(detail, R.id.recycler_label));
        assertEquals("申请加入家族", Screens.text(page, R.id.bt_join));
        page.findViewById(R.id.bt_join).performClick();
        Wait.until(() -> "家族申请已提交".equals(Wait.toast()));
        assertNotNull(FamilyRoutes.pending(Backend.db(), Backend.find(Backend.db(), "families", "familyId", "301"), "10001"));

        // The member screen built from show all's intent has its three rows right after setup,
        // with no wait.
        page.findViewById(R.id.tv_showall).performClick();
        Intent all = shadowOf(detail).getNextStartedActivity();
        FamilyMemberActivity members = Robolectric.buildActivity(FamilyMemberActivity.class, all).setup().get();
        assertEquals(3, Screens.rows(members, R.id.recycler_member));
        assertEquals("(3/50)", Screens.text(members, R.id.tv_familymember));
    }

    @Test
    public void memberEntersFamilyChatWhichBecomesTheFamilysConversation() throws Exception {
        // For a member, opening the family page stores familyId 301 and makes conversation 3 the
        // family's, named after it and no longer marked no_family.
        SpUtils.putString(RuntimeEnvironment.getApplication(), "userid", "20003");
        final FamilyDetailActivity detail = Screens.family();
        assertEquals("进入我的家族", Screens.text(detail, R.id.bt_join));
        ChatMessage family = AppHelper.getInstance(detail).getConversation(3L);
        assertEquals("星空家族", family.getName());
        assertNotEquals("no_family", family.getFamilyStatus());
        assertEquals("301", SpUtils.getString(detail, "familyId", ""));
        // For a member the button opens the family chat with friendId 3 instead of applying.
        detail.findViewById(R.id.bt_join).performClick();
        Intent chat = shadowOf(detail).getNextStartedActivity();
        assertEquals(ZimChatHouseMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("3", chat.getStringExtra("friendId"));
        Wait.until(() -> true); // ButterKnife's clicks are enabled again
    }

    @Test
    public void familyPageShowsHeaderAndRowJoinApplies() throws Exception {
        // 20002 opens the family page first; the family-page screen then lists both families under
        // the header of family 301.
        SpUtils.putString(RuntimeEnvironment.getApplication(), "userid", "20002");
        Screens.family();
        final FamilyList2Activity screen = Screens.entry("家族详情", FamilyList2Activity.class);
        Wait.until(() -> Screens.rows(screen, R.id.recycler_list) == 2 && Screens.rows(screen, R.id.recycler_label) == 3);
        assertEquals("星空家族", Screens.text(screen, R.id.tv_name));
        assertEquals("家族号：301", Screens.text(screen, R.id.tv_familyNo));
        View second = Screens.row(screen, R.id.recycler_list, 1);
        assertEquals("旅行者", Screens.text(second, R.id.tv_name));
        // Joining from the second row files an application for family 302.
        second.findViewById(R.id.bt_join).performClick();
        Wait.until(() -> "家族申请已提交".equals(Wait.toast()));
        assertNotNull(Backend.find(Backend.db(), "applications", "familyId", "302"));
    }

    @Test
    public void memberScreenLoadsMembersWhenNoneArePassed() throws Exception {
        // Opened with only a familyId, the screen loads the members itself.
        final FamilyMemberActivity screen = Screens.open(FamilyMemberActivity.class, "familyId", "301");
        Wait.until(() -> Screens.rows(screen, R.id.recycler_member) == 3);
        assertEquals("(3/50)", Screens.text(screen, R.id.tv_familymember));
        // The chief's row shows its role label, and row 2 hides it.
        assertEquals("族长", Screens.text(Screens.row(screen, R.id.recycler_member, 0), R.id.tv_role));
        assertEquals(View.GONE, Screens.row(screen, R.id.recycler_member, 2).findViewById(R.id.tv_role).getVisibility());
    }

    @Test
    public void unknownFamilyShowsNothing() throws Exception {
        final FamilyDetailActivity screen = Screens.open(FamilyDetailActivity.class, "familyId", "999");
        // An unknown id gives no rows and an empty name; the sleep gives a late response time to
        // arrive before the check.
        Thread.sleep(500);
        Wait.until(() -> true);
        assertEquals(0, Screens.rows(screen, R.id.recycler_member));
        assertEquals("", Screens.text(screen, R.id.tv_name));
    }
}
