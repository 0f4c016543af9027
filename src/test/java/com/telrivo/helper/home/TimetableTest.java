/*
 * Checks the timetable screen under Robolectric: before each test the stub backend is started and
 * a user is logged in, then the activity is opened, its list is awaited, and day tabs are clicked
 * to check row count, row text, tab colours and the empty-day message.
 */
package com.telrivo.helper.home;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telrivo.helper.R;
import com.telrivo.helper.Stub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimetableTest {

    @Before
    public void loggedIn() {
        // Runs before every test method, so each test starts from the state these two calls set
        // up.
        Stub.start();
        Stub.loginAs("1", "张小明");
    }

    private static String text(View row, int id) {
        // An id missing from the row makes findViewById return null, and the test then fails with
        // a NullPointerException rather than an assertion message.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void eachDayShowsItsClassesOrItsEmptyText() {
        ClassExcleActivity week = Robolectric.setupActivity(ClassExcleActivity.class);
        ListView rows = week.findViewById(R.id.ls_homework_mor);
        TextView empty = week.findViewById(R.id.no_lession);
        // The adapter may still be null or hold no rows right after setup, so the test polls until
        // it reports exactly two rows.
        Stub.await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        // Passing null as convertView makes the adapter build a fresh view for the second entry.
        assertEquals("14:00-15:30", text(rows.getAdapter().getView(1, null, rows), R.id.tv_time));
        assertEquals(View.GONE, empty.getVisibility());

        week.findViewById(R.id.wednesday).performClick();
        // No wait follows the click, so the tab switch must update the adapter within the click
        // itself.
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals("小学数学一对一", text(rows.getAdapter().getView(0, null, rows), R.id.tv_class));
        assertEquals(Color.parseColor("#282d31"), ((TextView) week.findViewById(R.id.wednesday)).getCurrentTextColor());
        assertEquals(Color.parseColor("#bbbbbb"), ((TextView) week.findViewById(R.id.monday)).getCurrentTextColor());

        week.findViewById(R.id.sunday).performClick();
        // A day with no entries must both empty the list and show the empty-state text.
        assertEquals(0, rows.getAdapter().getCount());
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("周日没有课程", empty.getText().toString());
    }
}
