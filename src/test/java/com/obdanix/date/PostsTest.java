/*
 * Robolectric tests of posts cover the feed's paging and pull-to-refresh, publishing a post, a
 * post's detail with comments and photos, and an author's posts grouped by day. Before each test,
 * signIn starts Backend and signs in as 10001. The feed helper hosts DynamicFragment in a plain
 * FragmentActivity and waits for a given row count. It keeps that activity in host so tests can
 * take the screens its rows start. Rows are read by adapter position with
 * findViewHolderForAdapterPosition, so the tests read rows that are laid out.
 */
package com.obdanix.date;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.obdanix.date.ui.activity.ZimDynamicDetailsActivity;
import com.obdanix.date.ui.activity.ZimMyDynamicActivity;
import com.obdanix.date.ui.activity.ZimNavMyReleaseDynamicDetailActivity;
import com.obdanix.date.ui.activity.ZimReleaseDynamicActivity;
import com.obdanix.date.ui.fragment.DynamicFragment;
import com.obdanix.date.utils.SpUtils;

import backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PostsTest {

    /**
     * Set by feed and used with Screens.next to take the screen that a feed row started.
     */
    private FragmentActivity host;

    @Before
    public void signIn() {
        Backend.start();
        SpUtils.putString(RuntimeEnvironment.getApplication(), "userid", "10001");
    }

    private RecyclerView feed(int rows) throws Exception {
        host = Robolectric.setupActivity(FragmentActivity.class);
        // commitNow attaches the fragment before returning, so its views exist; the rows then load
        // asynchronously.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, DynamicFragment.newInstance()).commitNow();
        RecyclerView list = host.findViewById(R.id.rv_msg);
        waitRows(list, rows);
        return list;
    }

    private static void waitRows(RecyclerView list, int rows) throws Exception {
        // Requiring laid-out children as well as the item count waits until rows are on screen,
        // not just counted.
        Wait.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows && list.getChildCount() > 0);
    }

    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    /**
     * Sends a down event, two moves and an up event along x 10; the first move goes halfway, so a
     * drag from 10 to 400 passes through 205.
     */
    private static void drag(View view, float from, float to) {
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] ys = {from, (from + to) / 2, to, to};
        for (int i = 0; i < 4; i++) {
            // Event times step by 10 ms from a down time of 0.
            view.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, actions[i], 10, ys[i], 0));
        }
    }

    @Test
    public void feedLoadsMoreUntilTheEndAndRefreshes() throws Exception {
        // The first page holds 10 posts; scrolling to the end loads 2 more, for 12.
        RecyclerView list = feed(10);
        assertEquals("今天的晚霞真好看", text(list, 0, R.id.tv_content));
        list.scrollBy(0, 100000);
        waitRows(list, 12);
        // Scrolling away and back to the end asks for more again after the short last page, and
        // the count must stay 12.
        list.scrollBy(0, -100);
        list.scrollBy(0, 100000);
        Thread.sleep(300);
        Wait.until(() -> true);
        assertEquals(12, list.getAdapter().getItemCount());
        list.scrollToPosition(0);
        Wait.until(() -> !list.canScrollVertically(-1));
        // The list must be at the top for the drag to count as a pull; the refresh brings the feed
        // back to its first 10 rows.
        drag(host.findViewById(R.id.refresh_layout), 10, 400);
        waitRows(list, 10);
    }

    @Test
    public void newPostAppearsInTheFeed() throws Exception {
        ZimReleaseDynamicActivity release = Robolectric.setupActivity(ZimReleaseDynamicActivity.class);
        ((EditText) release.findViewById(R.id.et_content)).setText("刚发的动态");
        release.findViewById(R.id.tv_release).performClick();
        // The release screen finishes once the post is saved, and a new feed must show it first.
        Wait.until(release::isFinishing);
        assertEquals("刚发的动态", text(feed(10), 0, R.id.tv_content));
    }

    @Test
    public void postOpensItsDetailWithComments() throws Exception {
        feed(10).findViewHolderForAdapterPosition(0).itemView.performClick();
        ZimDynamicDetailsActivity detail = Screens.next(host, ZimDynamicDetailsActivity.class);
        assertEquals("今天的晚霞真好看", ((TextView) detail.findViewById(R.id.tv_content)).getText().toString());
        RecyclerView comments = detail.findViewById(R.id.rv_comments);
        waitRows(comments, 2);
        assertEquals("对Ta说了悄悄话", text(comments, 0, R.id.msg));
        assertEquals("在哪里拍的？", text(comments, 1, R.id.msg));
        // The detail's comments load separately from its content, and the post carries two photos.
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.rv_photos)).getAdapter().getItemCount());
    }

    @Test
    public void authorsNameOpensTheirPostsByDay() throws Exception {
        RecyclerView list = feed(10);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name).performClick();
        RecyclerView days = Screens.next(host, ZimMyDynamicActivity.class).findViewById(R.id.rv_dynamic);
        // The first author's posts fill 4 day rows, each headed by its day in tv_time.
        waitRows(days, 4);
        assertEquals("2024-05-20", text(days, 0, R.id.tv_time));

        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_name).performClick();
        ZimMyDynamicActivity mine = Screens.next(host, ZimMyDynamicActivity.class);
        days = mine.findViewById(R.id.rv_dynamic);
        waitRows(days, 2);
        // Each day row holds its own nested list, recycler_inlist, which loads separately and must
        // be waited on too.
        RecyclerView day = days.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recycler_inlist);
        waitRows(day, 1);
        day.getChildAt(0).findViewById(R.id.ly_layout).performClick();
        // A post in the nested list opens ZimNavMyReleaseDynamicDetailActivity, which shows that
        // post's text.
        ZimNavMyReleaseDynamicDetailActivity own = Screens.next(mine, ZimNavMyReleaseDynamicDetailActivity.class);
        assertEquals("第一次发动态", ((TextView) own.findViewById(R.id.tv_content)).getText().toString());
    }
}
