/*
 * Tests the audit-course list. Each row starts MediaActivity with that class's ids, and the class
 * room then lists the plan for those ids. plan builds MediaActivity from the intent the row
 * actually sent, so the check covers the extras end to end.
 */
package com.telrivo.helper.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
public class PangTingTest {

    @Before
    public void loggedIn() {
        Stub.start();
        Stub.loginAs("1", "张小明");
    }

    /**
     * Builds the activity with the captured intent and returns the plan list once its adapter is
     * set.
     */
    private static ListView plan(Intent intent) {
        MediaActivity room = Robolectric.buildActivity(MediaActivity.class, intent).setup().get();
        ListView rows = room.findViewById(R.id.second_lv);
        Stub.await(() -> rows.getAdapter());
        return rows;
    }

    @Test
    public void auditRowOpensClassRoomWithThatClassesPlan() {
        PangTingActivity audit = Robolectric.setupActivity(PangTingActivity.class);
        ListView rows = audit.findViewById(R.id.pangting);
        Stub.await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        rows.getAdapter().getView(0, null, rows).performClick();
        Intent room = shadowOf(audit).getNextStartedActivity();
        assertEquals(MediaActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("101", room.getStringExtra("goods_id"));
        assertEquals("11", room.getStringExtra("teacher_id"));
        // student_id matches the user id saved by loginAs.
        assertEquals("1", room.getStringExtra("student_id"));

        ListView plan = plan(room);
        assertEquals(2, plan.getAdapter().getCount());
        assertEquals("2.第二单元：测量与长度单位", ((TextView) plan.getAdapter().getView(1, null, plan)
                .findViewById(R.id.second_title)).getText().toString());

        rows.getAdapter().getView(1, null, rows).performClick();
        // The first row's intent was already taken, so this intent comes from the second row,
        // whose plan has a single entry.
        ListView other = plan(shadowOf(audit).getNextStartedActivity());
        assertEquals(1, other.getAdapter().getCount());
        assertEquals("通过三篇短文练习找出段落的中心句", ((TextView) other.getAdapter().getView(0, null, other)
                .findViewById(R.id.third_content)).getText().toString());
    }
}
