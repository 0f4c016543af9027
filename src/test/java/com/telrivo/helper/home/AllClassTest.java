/*
 * Tests the all-courses screen, whose two pager pages list finished and unfinished courses. Each
 * list loads five rows first. Clicking the footer appends the next page, and pulling down reloads
 * the first five. Tab labels recolour with the page. rows, count and pull are shared with
 * HomeWorkTest.
 */
package com.telrivo.helper.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.telrivo.helper.R;
import com.telrivo.helper.Stub;
import com.telrivo.helper.home.adapter.FinishClassAdapter;
import com.telrivo.helper.home.adapter.NoFinishClassAdapter;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AllClassTest {

    @Before
    public void loggedIn() {
        Stub.start();
        Stub.loginAs("1", "张小明");
    }

    /**
     * Unwraps the list's header/footer adapter, and gives null while no adapter is set yet.
     */
    static ListAdapter rows(ListView list) {
        return list.getAdapter() == null ? null : ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /**
     * Counts only the wrapped data rows, not the footer, and gives 0 before loading so await can
     * poll.
     */
    static int count(ListView list) {
        return rows(list) == null ? 0 : rows(list).getCount();
    }

    /**
     * Sends a down and an up event 10 ms apart at x 10, moving from y from to y to with no move
     * events between. From 0 to 400 is a downward pull.
     */
    static void pull(ListView list, float from, float to) {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, from, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 10, to, 0));
    }

    @Test
    public void tabsListTheUsersCoursesWithPagingAndRefresh() {
        AllClassctivity all = Robolectric.setupActivity(AllClassctivity.class);
        Stub.await(() -> count(all.lst_tongzhi) == 5 && count(all.lst_pinglun) == 5);
        assertEquals(FinishClassAdapter.class, rows(all.lst_tongzhi).getClass());
        assertEquals(NoFinishClassAdapter.class, rows(all.lst_pinglun).getClass());

        // Page 1 holds the unfinished list. Its label lv_weis turns dark while lv_yis turns light.
        all.findViewById(R.id.pinglun).performClick();
        assertEquals(1, all.vp_shuoshuo.getCurrentItem());
        assertEquals(Color.parseColor("#282d31"), ((TextView) all.findViewById(R.id.lv_weis)).getCurrentTextColor());
        assertEquals(Color.parseColor("#bbbbbb"), ((TextView) all.findViewById(R.id.lv_yis)).getCurrentTextColor());

        // The last list position is the footer, outside the wrapped count, so it is built through
        // the outer adapter.
        View footer = all.lst_pinglun.getAdapter().getView(all.lst_pinglun.getCount() - 1, null, all.lst_pinglun);
        assertEquals("查看更多", ((TextView) footer).getText().toString());
        footer.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Loading more appends two rows, 5 to 7. On the finished list one row is appended, 5 to 6.
        Stub.await(() -> count(all.lst_pinglun) == 7);

        pull(all.lst_pinglun, 0, 400);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Refresh replaces the rows with the first five instead of appending to the seven.
        Stub.await(() -> count(all.lst_pinglun) == 5);

        all.vp_shuoshuo.setCurrentItem(0);
        assertEquals(Color.parseColor("#282d31"), ((TextView) all.findViewById(R.id.lv_yis)).getCurrentTextColor());
        all.lst_tongzhi.getAdapter().getView(all.lst_tongzhi.getCount() - 1, null, all.lst_tongzhi).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Stub.await(() -> count(all.lst_tongzhi) == 6);
        pull(all.lst_tongzhi, 0, 400);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Stub.await(() -> count(all.lst_tongzhi) == 5);
    }

    @Test
    public void unfinishedRowsShowNameTeacherAndDate() {
        AllClassctivity all = Robolectric.setupActivity(AllClassctivity.class);
        Stub.await(() -> count(all.lst_pinglun) == 5);
        ListAdapter rows = rows(all.lst_pinglun);
        for (int i = 0; i < rows.getCount(); i++) {
            rows.getView(i, null, all.lst_pinglun);
        }
        View row = rows.getView(0, null, all.lst_pinglun);
        assertEquals("寒假数学巩固班", ((TextView) row.findViewById(R.id.tea_name)).getText().toString());
        assertEquals("王老师", ((TextView) row.findViewById(R.id.g_name)).getText().toString());
        // The expected text is formatted from the same epoch milliseconds in the JVM's default
        // time zone, matching how the row formats it.
        assertEquals(new SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(new Date(1453852800000L)),
                ((TextView) row.findViewById(R.id.or_sn)).getText().toString());
    }
}
