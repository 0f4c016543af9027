/*
 * Tests the consult tab of the main screen. It checks the news list and banner filled from the
 * server and the intents their clicks send. It also checks that the banner steps forward every few
 * seconds and that leaving before answers arrive does not crash. Further checks cover the error
 * toasts when the server is stopped and how both web pages handle back. consultTab switches tabs
 * and waits for the list, and the other tests build on it. Stub.offline stops the server only for
 * its block and restarts it on the same port.
 */
package com.telrivo.helper.consult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.telrivo.helper.MainActivity;
import com.telrivo.helper.R;
import com.telrivo.helper.Stub;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConsultTest {

    @Before
    public void loggedIn() {
        Stub.start();
        Stub.loginAs("1", "张小明");
    }

    /**
     * Returns the window's root view so ids anywhere on the screen, including the banner above the
     * list, can be found.
     */
    private static View consultTab(MainActivity main) {
        main.findViewById(R.id.home_second).performClick();
        Stub.await(() -> main.findViewById(R.id.lst_news));
        return main.getWindow().getDecorView();
    }

    @Test
    public void bannerAndNewsListOpenTheirPages() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        View tab = consultTab(main);
        ListView news = tab.findViewById(R.id.lst_news);
        ViewPager banner = tab.findViewById(R.id.adv_pager);
        // The list adapter is wrapped because header or footer views were added, so the check
        // unwraps it. The wait holds until both the rows and all four banner pages are loaded.
        Stub.await(() -> news.getAdapter() instanceof HeaderViewListAdapter
                && ((HeaderViewListAdapter) news.getAdapter()).getWrappedAdapter() != null
                && banner.getAdapter() != null && banner.getAdapter().getCount() == 4);
        ListAdapter rows = ((HeaderViewListAdapter) news.getAdapter()).getWrappedAdapter();
        assertEquals(5, rows.getCount());
        // getView builds the row for wrapped position 1 directly, independent of what the list has
        // laid out.
        View row = rows.getView(1, null, news);
        assertEquals("五年级分数应用题解题思路", ((TextView) row.findViewById(R.id.tv_news)).getText().toString());
        assertEquals("数学,分数,五年级", ((TextView) row.findViewById(R.id.tv_type)).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        // After layout the list must have height and start below ad_view, so it is not drawn under
        // the banner.
        assertTrue(news.getHeight() > 0 && news.getTop() >= tab.findViewById(R.id.ad_view).getBottom());
        // List position 2 shows the same title as wrapped row 1, so one header view comes before
        // the rows. Child index is that position minus the first visible position.
        View shownRow = news.getChildAt(2 - news.getFirstVisiblePosition());
        assertEquals("五年级分数应用题解题思路", ((TextView) shownRow.findViewById(R.id.tv_news)).getText().toString());
        news.performItemClick(shownRow, 2, 2);
        Intent item = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsWebViewActivity.class.getName(), item.getComponent().getClassName());
        assertEquals("http://live.app.example/news/5.html", item.getStringExtra("link"));

        assertEquals(4, ((ViewGroup) tab.findViewById(R.id.viewGroup)).getChildCount());
        // Child 1 is a page the pager has already created. Its click sends the link under
        // consult_url plus a flag of 5.
        banner.getChildAt(1).performClick();
        Intent ad = shadowOf(main).getNextStartedActivity();
        assertEquals(ConsultWebActivity1.class.getName(), ad.getComponent().getClassName());
        assertEquals("http://live.app.example/news/2.html", ad.getStringExtra("consult_url"));
        assertEquals(5, ad.getIntExtra("flag", 0));
        ((View) banner.getAdapter().instantiateItem(banner, 3)).performClick();
        Intent fourth = shadowOf(main).getNextStartedActivity();
        assertEquals(ConsultWebActivity1.class.getName(), fourth.getComponent().getClassName());
        assertEquals("http://live.app.example/news/9.html", fourth.getStringExtra("consult_url"));

        int shown = banner.getCurrentItem();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Three seconds of looper time move the banner one page on, and the modulo covers the wrap
        // from page 3 back to 0.
        assertEquals((shown + 1) % 4, banner.getCurrentItem());
    }

    @Test
    public void leavingBeforeTheAnswersArriveDoesNotCrash() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.home_second).performClick();
        // Running the pending transaction creates the consult fragment, so its requests are in
        // flight before the activity is torn down.
        controller.get().getSupportFragmentManager().executePendingTransactions();
        controller.pause().stop().destroy();
        // The real sleep lets answers come back after destroy; idling then delivers them, and the
        // test passes if nothing throws.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void serverThatDoesNotAnswerGivesErrorToasts() throws Exception {
        Stub.offline(() -> {
            MainActivity main = Robolectric.setupActivity(MainActivity.class);
            consultTab(main);
            // Both toasts must appear, one per failed load; await polls until both have been
            // shown.
            Stub.await(() -> ShadowToast.showedToast("访问错误") && ShadowToast.showedToast("访问错误,请检查网络连接！"));
        });
    }

    @Test
    public void webPagesLoadTheirUrlAndStepBackThroughHistory() {
        // The two web activities read their URL from different extra keys, matched by index.
        Class<?>[] pages = { NewsWebViewActivity.class, ConsultWebActivity1.class };
        String[] extras = { "link", "consult_url" };
        for (int i = 0; i < pages.length; i++) {
            Intent intent = new Intent().putExtra(extras[i], "http://live.app.example/news/" + i + ".html");
            Activity web = (Activity) Robolectric.buildActivity(pages[i].asSubclass(Activity.class), intent).setup().get();
            WebView view = web.findViewById(R.id.home_help_webview);
            assertEquals("http://live.app.example/news/" + i + ".html", shadowOf(view).getLastLoadedUrl());
            // Two history entries give the web view a page to go back to, so the back key should
            // step back instead of closing.
            shadowOf(view).pushEntryToHistory("http://live.app.example/news/" + i + ".html");
            shadowOf(view).pushEntryToHistory("http://live.app.example/news/9.html");
            // onKeyDown returns true when it handles back itself, and the go-back count proves it
            // called goBack once.
            assertTrue(web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
            assertEquals(1, shadowOf(view).getGoBackInvocations());
            assertFalse(web.isFinishing());
            Stub.withText(web.getWindow().getDecorView(), "返回").performClick();
            assertTrue(web.isFinishing());
        }
    }
}
