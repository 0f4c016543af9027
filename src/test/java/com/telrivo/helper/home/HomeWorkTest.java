/*
 * Tests the homework list and the homework detail screen. The list needs only the server, and any
 * row opens the detail screen. The detail screen shows the rows for the saved user id, or shows
 * its empty text when that user has none.
 */
package com.telrivo.helper.home;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListAdapter;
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
public class HomeWorkTest {

    @Before
    public void server() {
        Stub.start();
    }

    @Test
    public void homeworkListShowsFourRowsAndOpensInfo() {
        HomeWorkActivity list = Robolectric.setupActivity(HomeWorkActivity.class);
        ListView rows = list.findViewById(R.id.ls_homework);
        Stub.await(() -> AllClassTest.count(rows) == 4);
        // The click passes a null view, so the item listener must work from the position alone.
        rows.performItemClick(null, 1, 0);
        assertEquals(HomeWorkInfoActivity.class.getName(), Stub.next(list));
    }

    @Test
    public void homeworkInfoShowsTheUsersHomeworkOrItsEmptyText() {
        Stub.loginAs("1", "张小明");
        HomeWorkInfoActivity info = Robolectric.setupActivity(HomeWorkInfoActivity.class);
        ListView rows = info.findViewById(R.id.ls_homework_info);
        // await returns the adapter as soon as it is set, which happens only after the answer
        // arrives.
        ListAdapter works = Stub.await(() -> rows.getAdapter());
        assertEquals(2, works.getCount());
        View row = works.getView(1, null, rows);
        assertEquals("阅读《小马过河》并写读后感", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals("不少于200字", ((TextView) row.findViewById(R.id.message)).getText().toString());
        assertEquals("已批改", ((TextView) row.findViewById(R.id.state_tv)).getText().toString());
        assertEquals(View.GONE, info.findViewById(R.id.nohomework).getVisibility());

        // Overwriting the saved user before the second launch gives user 2. That user has no
        // homework: the adapter is still set, but empty, and the empty text shows.
        Stub.loginAs("2", "李小红");
        HomeWorkInfoActivity none = Robolectric.setupActivity(HomeWorkInfoActivity.class);
        ListView empty = none.findViewById(R.id.ls_homework_info);
        assertEquals(0, Stub.await(() -> empty.getAdapter()).getCount());
        assertEquals(View.VISIBLE, none.findViewById(R.id.nohomework).getVisibility());
    }
}
