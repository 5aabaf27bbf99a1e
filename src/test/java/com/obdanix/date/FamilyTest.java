package com.obdanix.date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static int rows(Activity activity, int id) {
        return ((RecyclerView) activity.findViewById(id)).getAdapter().getItemCount();
    }

    /** The laid-out view of a list's row. */
    static View row(Activity activity, int id, int position) {
        RecyclerView list = activity.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    static <T extends Activity> T open(Class<T> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void listRowOpensDetail() throws Exception {
        final FamilyListActivity list = open(FamilyListActivity.class);
        Wait.until(() -> rows(list, R.id.recycler_family) == 2);
        View first = row(list, R.id.recycler_family, 0);
        assertEquals("星空家族", text(first, R.id.tv_name));
        assertEquals("3人", text(first, R.id.tv_familyCount));
        first.performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(FamilyDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("301", next.getStringExtra("familyId"));
    }

    @Test
    public void detailShowsFamilyAppliesAndShowsAllMembers() throws Exception {
        final FamilyDetailActivity detail = open(FamilyDetailActivity.class, "familyId", "301");
        Wait.until(() -> rows(detail, R.id.recycler_member) == 3);
        View page = detail.getWindow().getDecorView();
        assertEquals("星空家族", text(page, R.id.tv_name));
        assertEquals("家族号：301", text(page, R.id.tv_familyNo));
        assertEquals("(3/50)", text(page, R.id.tv_familymember));
        assertEquals(3, rows(detail, R.id.recycler_label));
        assertEquals("申请加入家族", text(page, R.id.bt_join));
        page.findViewById(R.id.bt_join).performClick();
        Wait.until(() -> "家族申请已提交".equals(Wait.toast()));
        assertNotNull(FamilyRoutes.pending(Backend.db(), Backend.find(Backend.db(), "families", "familyId", "301"), "10001"));

        page.findViewById(R.id.tv_showall).performClick();
        Intent all = shadowOf(detail).getNextStartedActivity();
        FamilyMemberActivity members = Robolectric.buildActivity(FamilyMemberActivity.class, all).setup().get();
        assertEquals(3, rows(members, R.id.recycler_member));
        assertEquals("(3/50)", text(members.getWindow().getDecorView(), R.id.tv_familymember));
    }

    @Test
    public void memberEntersFamilyChat() throws Exception {
        SpUtils.putString(RuntimeEnvironment.getApplication(), "userid", "20003");
        final FamilyDetailActivity detail = open(FamilyDetailActivity.class, "familyId", "301");
        Wait.until(() -> "进入我的家族".equals(text(detail.getWindow().getDecorView(), R.id.bt_join)));
        detail.findViewById(R.id.bt_join).performClick();
        Intent chat = shadowOf(detail).getNextStartedActivity();
        assertEquals(ZimChatHouseMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("3", chat.getStringExtra("friendId"));
    }

    @Test
    public void familyList2ShowsHeaderAndRowJoinApplies() throws Exception {
        final FamilyList2Activity screen = open(FamilyList2Activity.class, "familyId", "301");
        Wait.until(() -> rows(screen, R.id.recycler_list) == 2 && rows(screen, R.id.recycler_label) == 3);
        assertEquals("星空家族", text(screen.getWindow().getDecorView(), R.id.tv_name));
        assertEquals("家族号：301", text(screen.getWindow().getDecorView(), R.id.tv_familyNo));
        View second = row(screen, R.id.recycler_list, 1);
        assertEquals("旅行者", text(second, R.id.tv_name));
        second.findViewById(R.id.bt_join).performClick();
        Wait.until(() -> "家族申请已提交".equals(Wait.toast()));
        assertNotNull(Backend.find(Backend.db(), "applications", "familyId", "302"));
    }

    @Test
    public void memberScreenLoadsMembersWhenNoneArePassed() throws Exception {
        final FamilyMemberActivity screen = open(FamilyMemberActivity.class, "familyId", "301");
        Wait.until(() -> rows(screen, R.id.recycler_member) == 3);
        assertEquals("(3/50)", text(screen.getWindow().getDecorView(), R.id.tv_familymember));
        assertEquals("族长", text(row(screen, R.id.recycler_member, 0), R.id.tv_role));
        assertEquals(View.GONE, row(screen, R.id.recycler_member, 2).findViewById(R.id.tv_role).getVisibility());
    }

    @Test
    public void unknownFamilyShowsNothing() throws Exception {
        final FamilyDetailActivity screen = open(FamilyDetailActivity.class, "familyId", "999");
        Thread.sleep(500);
        Wait.until(() -> true);
        assertEquals(0, rows(screen, R.id.recycler_member));
        assertEquals("", text(screen.getWindow().getDecorView(), R.id.tv_name));
    }
}
