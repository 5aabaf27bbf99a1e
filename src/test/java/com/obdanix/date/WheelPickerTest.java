/*
 * Robolectric tests that reach the wheel picker example the way a user does, by tapping an entry
 * on the home screen, and then drive its date, time, linkage, address and calendar pickers. Each
 * test calls open() for a freshly set up activity, so no state carries over between tests. The
 * helpers share one approach: they change a widget, then run the main looper until pending
 * scrolls, layouts and callbacks finish, and only then read the selection back. Calendar taps are
 * placed by computing the day's cell from the month shown in the title.
 */
package com.obdanix.date;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Eldaza.wheelpicker.picker_adress.widget.AddressViewPagerLayout;
import com.Eldaza.wheelpicker.picker_calendar.CalendarLayout;
import com.Eldaza.wheelpicker.picker_date.widget.HourMinuteSecondWheelLayout;
import com.Eldaza.wheelpicker.picker_date.widget.YearMonthDayWheelLayout;
import com.Eldaza.wheelpicker.picker_option.widget.LinkageWheelLayout;
import com.Eldaza.wheelpicker.wheelview.WheelView;
import com.obdanix.date.ui.activity.WheelPickerExampleActivity;
import com.obdanix.date.ui.activity.ZimHomeActivity;
import com.obdanix.date.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WheelPickerTest {

    // The example, opened through the launcher's entry.
    private static WheelPickerExampleActivity open() {
        // The userid is stored in SpUtils before the home activity is set up.
        SpUtils.putString(RuntimeEnvironment.getApplication(), "userid", "10001");
        ZimHomeActivity home = Robolectric.setupActivity(ZimHomeActivity.class);
        LinearLayout entries = home.findViewById(R.id.entries);
        // Entry index 2 is the one that starts the example; the click only records an intent, it
        // does not create the activity.
        entries.getChildAt(2).performClick();
        // The intent recorded by the click is replayed through buildActivity, so the example gets
        // the same extras it would get at run time and goes through create, start and resume.
        return Robolectric.buildActivity(WheelPickerExampleActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    // Drags the wheel's list by whole rows and lets it settle.
    private static void scrollTo(WheelView wheel, int index) {
        RecyclerView list = (RecyclerView) wheel.getChildAt(0);
        // The distance is the row difference times the height of the first laid-out row, which
        // assumes every row is equally tall. For example, going from item 3 to item 1 with 40 px
        // rows scrolls by -80 px.
        list.smoothScrollBy(0, (index - wheel.getCurrentItem()) * list.getChildAt(0).getHeight());
        // idleFor moves the looper clock 5 s ahead, which is long enough for the smooth scroll and
        // the snap to a row to run out before the selection is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Taps a day of the shown month in the calendar's month view.
    private static void tapDay(CalendarLayout layout, int day) {
        // The title reads year.month, for example "2024.07". The dot is escaped because split
        // takes a regex.
        String[] title = ((TextView) layout.findViewById(R.id.tvTitle)).getText().toString().split("\\.");
        Calendar first = Calendar.getInstance();
        // Clearing first drops the current time fields, so only the year, the month and day 1 are
        // set.
        first.clear();
        first.set(Integer.parseInt(title[0]), Integer.parseInt(title[1]) - 1, 1);
        // DAY_OF_WEEK is 1 for Sunday, so this indexes a Sunday-first grid of 7 columns. For a
        // month starting on Wednesday (4), day 15 gives 3 + 14 = 17, which is row 2, column 3.
        int cell = first.get(Calendar.DAY_OF_WEEK) - 1 + day - 1;
        View month = layout.getCalendarView().getChildAt(1);
        // A single ACTION_UP at the centre of the cell, in a grid taken as 7 columns by 6 rows.
        // Cell 17 lands at x = 3.5·w/7 and y = 2.5·h/6.
        month.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP,
                (cell % 7 + 0.5f) * month.getWidth() / 7, (cell / 7 + 0.5f) * month.getHeight() / 6, 0));
    }

    @Test
    public void datePickerShowsToday() {
        YearMonthDayWheelLayout date = open().findViewById(R.id.date_picker);
        Calendar now = Calendar.getInstance();
        assertEquals(now.get(Calendar.YEAR), date.getSelectYear());
        assertEquals(now.get(Calendar.MONTH) + 1, date.getSelectMonth());
        assertEquals(now.get(Calendar.DAY_OF_MONTH), date.getSelectDay());
    }

    @Test
    public void dayCountFollowsYearAndMonth() {
        YearMonthDayWheelLayout date = open().findViewById(R.id.date_picker);
        // The index 2024 - 1900 expects the year wheel to start at 1900. Month index 1 is
        // February.
        scrollTo(date.getWheelViewYear(), 2024 - 1900);
        scrollTo(date.getWheelViewMonth(), 1);
        // Item 30 asks for day 31. February 2024 is a leap month, so the day must come back as 29.
        date.getWheelViewDay().setCurrentItem(30);
        idle();
        assertEquals(2024, date.getSelectYear());
        assertEquals(29, date.getSelectDay());
        // Only the year changes and February stays selected, so asking for day 31 again must now
        // give 28.
        scrollTo(date.getWheelViewYear(), 2023 - 1900);
        date.getWheelViewDay().setCurrentItem(30);
        idle();
        assertEquals(28, date.getSelectDay());
    }

    @Test
    public void timePickerInModeOneHidesSeconds() {
        HourMinuteSecondWheelLayout time = open().findViewById(R.id.time_picker);
        // In this layout the seconds wheel and its label are gone, while minutes stay visible and
        // the seconds reading is 0.
        assertEquals(View.GONE, time.getWheelViewSecond().getVisibility());
        assertEquals(View.GONE, time.getTvSecondLabel().getVisibility());
        assertEquals(View.VISIBLE, time.getWheelViewMinute().getVisibility());
        assertEquals(0, time.getSelectSecond());
    }

    @Test
    public void linkageSecondLevelFollowsFirst() {
        LinkageWheelLayout linkage = open().findViewById(R.id.linkage_picker);
        assertEquals("广州", linkage.getSelectSecond());
        // Moving the first level to index 1 must reset the lower levels to that entry's first
        // children.
        scrollTo(linkage.getFirstWheelView(), 1);
        assertEquals("浙江", linkage.getSelectFirst());
        assertEquals("杭州", linkage.getSelectSecond());
        assertEquals("西湖", linkage.getSelectThird());
    }

    @Test
    public void addressPickOpensNextLevel() {
        AddressViewPagerLayout address = open().findViewById(R.id.address_picker);
        // The pager's first child is the first page and its child 0 is the list, so child 1 is the
        // list's second row, which is expected to be 浙江.
        ViewGroup page = (ViewGroup) ((ViewGroup) address.getViewPager().getChildAt(0)).getChildAt(0);
        page.getChildAt(1).performClick();
        idle();
        assertEquals("浙江", address.getProvince().getName());
        // A second tab and page 1 being current show that picking a province opened the next
        // level.
        assertEquals(2, address.getTabLayout().getTabCount());
        assertEquals(1, address.getViewPager().getCurrentItem());
    }

    @Test
    public void calendarNextMonthAndConfirm() {
        WheelPickerExampleActivity activity = open();
        CalendarLayout calendar = activity.findViewById(R.id.calendar_picker);
        Calendar next = Calendar.getInstance();
        // Adding a month rolls over the year, so in December the expected title carries the next
        // year and ".01".
        next.add(Calendar.MONTH, 1);
        calendar.findViewById(R.id.llNextMonth).performClick();
        // %02d pads the month to match the title, for example "2024.03".
        String title = String.format("%d.%02d", next.get(Calendar.YEAR), next.get(Calendar.MONTH) + 1);
        assertEquals(title, ((TextView) calendar.findViewById(R.id.tvTitle)).getText().toString());
        tapDay(calendar, 15);
        calendar.findViewById(R.id.llSure).performClick();
        // The confirmed date is written without padding, as year-month-15.
        assertEquals(next.get(Calendar.YEAR) + "-" + (next.get(Calendar.MONTH) + 1) + "-15",
                ((TextView) activity.findViewById(R.id.picked)).getText().toString());
    }

    @Test
    public void multiModeOverLimitShowsToast() {
        CalendarLayout calendar = open().findViewById(R.id.calendar_picker);
        // Multi mode with a limit of 2, so the third tap must be refused with a toast while the
        // selection keeps only two days.
        calendar.setSelectMultiMode(2);
        idle();
        tapDay(calendar, 1);
        tapDay(calendar, 2);
        tapDay(calendar, 3);
        assertEquals("最多选择2个日期", ShadowToast.getTextOfLatestToast());
        assertEquals(2, calendar.getCalendarView().getMultiSelectCalendars().size());
    }

    @Test
    public void rangeModeConfirmReportsEveryDayOfTheRange() {
        CalendarLayout calendar = open().findViewById(R.id.calendar_picker);
        // A one-element array holds the listener's result, because a lambda can only capture
        // effectively final locals.
        final List<?>[] picked = new List<?>[1];
        calendar.setOnCalendarRangePickedListener(list -> picked[0] = list);
        calendar.setSelectRangeMode();
        idle();
        tapDay(calendar, 3);
        // Tapping day 3 and then day 5 marks the range from 3 to 5 with both ends included, so the
        // confirmed list has 3 days.
        tapDay(calendar, 5);
        calendar.findViewById(R.id.llSure).performClick();
        assertEquals(3, picked[0].size());
    }
}
