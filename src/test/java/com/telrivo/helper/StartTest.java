/*
 * Tests the launch path: where LoadingActivity sends the user, and the four-page guide. The three
 * launches in the first test share the saved preferences. The first launch goes to the guide, so
 * it must leave state that sends later launches past it to login or main, depending on isLogin.
 * The guide test checks page count, dot images and the last-page button.
 */
package com.telrivo.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telrivo.helper.utils.ShareUtil;
import com.telrivo.helper.yindao.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstUseOpensGuideThenLoginOrMainByLoginState() {
        // With fresh preferences the guide intent is there right after setup, so Stub.next is read
        // without waiting.
        LoadingActivity first = Robolectric.setupActivity(LoadingActivity.class);
        assertEquals(WelcomeActivity.class.getName(), Stub.next(first));
        assertTrue(first.isFinishing());

        LoadingActivity loggedOut = Robolectric.setupActivity(LoadingActivity.class);
        // Later launches start their next screen only after the looper runs. Stub.next returns
        // null until then, which keeps await polling.
        assertEquals(LoginActivity.class.getName(), Stub.await(() -> Stub.next(loggedOut)));
        assertTrue(ShadowToast.showedToast("您还未登录，请先登录"));

        // commit writes synchronously, so the next launch already reads isLogin as true.
        ShareUtil.getShare(RuntimeEnvironment.getApplication()).edit().putBoolean("isLogin", true).commit();
        LoadingActivity loggedIn = Robolectric.setupActivity(LoadingActivity.class);
        assertEquals(MainActivity.class.getName(), Stub.await(() -> Stub.next(loggedIn)));
    }

    @Test
    public void guideShowsFourPagesAndItsLastButtonOpensLogin() {
        WelcomeActivity guide = Robolectric.setupActivity(WelcomeActivity.class);
        ViewPager pager = guide.findViewById(R.id.welcome_cp);
        LinearLayout dots = guide.findViewById(R.id.welcome_llpoint);
        View button = guide.findViewById(R.id.welcome_btn);
        // One dot per page, and the button stays hidden while the first page shows.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(4, dots.getChildCount());
        assertEquals(View.GONE, button.getVisibility());

        // Page index 3 is the last of the four, the only one that shows the button.
        pager.setCurrentItem(3);
        assertEquals(View.VISIBLE, button.getVisibility());
        // The dot of the current page uses dian1 and the others dian2, checked on the last and
        // first dots.
        assertEquals(R.drawable.dian1, shadowOf(((ImageView) dots.getChildAt(3)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.dian2, shadowOf(((ImageView) dots.getChildAt(0)).getDrawable()).getCreatedFromResId());
        button.performClick();
        assertEquals(LoginActivity.class.getName(), Stub.next(guide));
        assertTrue(guide.isFinishing());
    }
}
