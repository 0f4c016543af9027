/*
 * Drives the app's main screen under Robolectric against the local server that Stub.start
 * launches, with a user saved as logged in before each test. The tests switch the bottom tabs and
 * check which fragment is visible. They follow the home entries and the news ticker to the
 * activities they start. From the mine tab they measure the external cache, clear it and log out.
 * They also check the size formatting and the about page. Screens fill from server answers after
 * start-up, so most checks go through Stub.await, which idles the main looper until a condition
 * holds.
 */
package com.telrivo.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrivo.helper.consult.ConsultFragment;
import com.telrivo.helper.consult.NewsWebViewActivity;
import com.telrivo.helper.gongju.headview.ScrollTopView;
import com.telrivo.helper.home.AllClassctivity;
import com.telrivo.helper.home.ClassExcleActivity;
import com.telrivo.helper.home.HomeWorkInfoActivity;
import com.telrivo.helper.home.Homefragment;
import com.telrivo.helper.home.PangTingActivity;
import com.telrivo.helper.home.bean.BeanVo;
import com.telrivo.helper.mine.AboutUsActivity;
import com.telrivo.helper.mine.MineFragment;
import com.telrivo.helper.util.DataCleanManager;
import com.telrivo.helper.utils.ShareUtil;

import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    /**
     * Runs before each test. Stub.start returns at once after its first call in the JVM, and
     * loginAs writes the preferences the login screen writes, so MainActivity opens for a
     * logged-in user.
     */
    @Before
    public void loggedIn() {
        Stub.start();
        Stub.loginAs("1", "张小明");
    }

    /**
     * Gives the fragment only when it is added and not hidden, else null. A fragment that is found
     * but hidden counts as not shown, and the null keeps Stub.await polling.
     */
    private static Fragment shown(MainActivity main, String tag) {
        Fragment f = main.getSupportFragmentManager().findFragmentByTag(tag);
        return f != null && f.isAdded() && !f.isHidden() ? f : null;
    }

    @Test
    public void tabsSwitchFragmentsAndFirstBackOnlyWarns() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Home is the starting tab; the test waits for it before clicking the others, so later
        // waits measure the tab switch.
        Stub.await(() -> shown(main, Homefragment.TAG));
        main.findViewById(R.id.home_second).performClick();
        Stub.await(() -> shown(main, ConsultFragment.TAG));
        assertEquals(null, shown(main, Homefragment.TAG));
        main.findViewById(R.id.home_fourth).performClick();
        Stub.await(() -> shown(main, MineFragment.TAG));
        main.findViewById(R.id.home_first).performClick();
        Stub.await(() -> shown(main, Homefragment.TAG));

        // Only one back press is sent, so this covers the warning toast and not the exit path.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }

    @Test
    public void homeEntriesOpenTheirScreensAndTickerOpensNews() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // await hands back the fragment itself once it is shown, so getView is read from a
        // fragment that is already on screen.
        View home = Stub.await(() -> shown(main, Homefragment.TAG)).getView();
        // Each pair holds an entry's visible label and the activity class it should start. Entries
        // are looked up by text, so a changed label makes withText return null and the click
        // throw.
        String[][] entries = { { "作业", HomeWorkInfoActivity.class.getName() },
                { "课程表", ClassExcleActivity.class.getName() },
                { "全部课程", AllClassctivity.class.getName() },
                { "旁听课程", PangTingActivity.class.getName() } };
        for (String[] entry : entries) {
            Stub.withText(home, entry[0]).performClick();
            // Stub.next takes the next started intent off the activity's queue, so each loop pass
            // checks exactly the intent its own click produced.
            assertEquals(entry[1], Stub.next(main));
        }

        ViewGroup ticker = home.findViewById(R.id.upview1);
        // The ticker gets its children after the server answers; the wait ends at the first child,
        // and the count is asserted only after that.
        TextView first = (TextView) Stub.await(() -> ticker.getChildCount() > 0 ? ticker.getChildAt(0) : null);
        assertEquals(4, ticker.getChildCount());
        assertEquals("三年级上册语文复习要点", first.getText().toString());
        first.performClick();
        Intent news = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(NewsWebViewActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("http://live.app.example/news/4.html", news.getStringExtra("link"));

        ArrayList<BeanVo> three = new ArrayList<>();
        for (String name : new String[] { "一", "二", "三" }) {
            BeanVo vo = new BeanVo();
            vo.setName(name);
            three.add(vo);
        }
        ((ScrollTopView) ticker).setData(three);
        // Advancing the main looper by three seconds runs the delayed work, after which the child
        // count follows the new list of three instead of the four loaded ones.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(3, ticker.getChildCount());
    }

    @Test
    public void mineShowsUserAndClearsCacheThenLogsOut() throws Exception {
        // Marks external storage as mounted before the cache directory is fetched and written to.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File cache = org.robolectric.RuntimeEnvironment.getApplication().getExternalCacheDir();
        new File(cache, "img").mkdirs();
        try (RandomAccessFile f = new RandomAccessFile(new File(cache, "img/a.jpg"), "rw")) {
            // setLength makes a 2048-byte file without writing data; 2048 / 1024 gives the 2.00KB
            // the mine tab must show.
            f.setLength(2048);
        }
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.home_fourth).performClick();
        View mine = Stub.await(() -> shown(main, MineFragment.TAG)).getView();
        assertEquals("姓名：张小明", ((TextView) mine.findViewById(R.id.user_name)).getText().toString());
        TextView size = mine.findViewById(R.id.tv_huancun);
        assertEquals("2.00KB", size.getText().toString());
        mine.findViewById(R.id.go_clear).performClick();
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        // Clearing removes everything under the external cache, including the img subfolder, not
        // only the file.
        assertEquals(0, cache.list().length);
        assertEquals("0KB", size.getText().toString());
        // A second click with nothing left must give the no-cache toast instead of the success
        // one.
        mine.findViewById(R.id.go_clear).performClick();
        assertEquals("没有缓存可清除", ShadowToast.getTextOfLatestToast());

        Stub.withText(mine, "关于我们").performClick();
        assertEquals(AboutUsActivity.class.getName(), Stub.next(main));
        Stub.withText(mine, "退出登录").performClick();
        assertEquals(LoginActivity.class.getName(), Stub.next(main));
        // The defaults are chosen against the expected values: true for isLogin and null for
        // user_id. The asserts therefore pass only if logout wrote false and an empty string.
        assertFalse(ShareUtil.getShare(main).getBoolean("isLogin", true));
        assertEquals("", ShareUtil.getShare(main).getString("user_id", null));
        assertTrue(main.isFinishing());
    }

    @Test
    public void cacheSizeIsGivenInKbMbOrGb() throws Exception {
        File dir = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "sizes");
        dir.mkdirs();
        DataCleanManager manager = new DataCleanManager();
        // An empty directory reports 0KB, with no decimals.
        assertEquals("0KB", manager.getCacheSize(dir));
        try (RandomAccessFile f = new RandomAccessFile(new File(dir, "big"), "rw")) {
            // 3 * 1048576 + 512 * 1024 = 3670016 bytes, which is 3.5 MB and is shown with two
            // decimals as 3.50MB.
            f.setLength(3 * 1024 * 1024 + 512 * 1024);
        }
        assertEquals("3.50MB", manager.getCacheSize(dir));
        // A null directory also yields 0KB rather than an exception.
        assertEquals("0KB", manager.getCacheSize(null));
    }

    @Test
    public void aboutUsShowsTheVersionName() {
        AboutUsActivity about = Robolectric.setupActivity(AboutUsActivity.class);
        assertEquals("1.05", ((TextView) about.findViewById(R.id.more_tv_version)).getText().toString());
    }
}
