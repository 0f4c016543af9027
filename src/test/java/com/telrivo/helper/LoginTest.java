/*
 * Robolectric tests that drive LoginActivity and RegisterActivity against the Stub server, which
 * is started before each test. Helpers type into fields, click login, and hand conditions to
 * Stub.await, since replies arrive asynchronously. The tests cover a successful login that saves
 * user and profile preferences, the refusal paths and their toasts, and a full register-then-login
 * flow that reads the SMS code from Stub's log.
 */
package com.telrivo.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.telrivo.helper.utils.ShareUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void server() {
        Stub.start();
    }

    private static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The text of the latest dialog_toast toast, once one shows that text. */
    private static Toast toast(String text) {
        // The condition yields null until the latest toast has a custom view whose dialog_content
        // text equals the given text, so plain-text toasts, which have no view, never match.
        return Stub.await(() -> {
            Toast t = ShadowToast.getLatestToast();
            return t != null && t.getView() != null && text.contentEquals(
                    ((TextView) t.getView().findViewById(R.id.dialog_content)).getText()) ? t : null;
        });
    }

    /**
     * Opens a fresh login screen on every call, fills phone and password and clicks login; the
     * activity is returned so the caller can check what it started.
     */
    private static LoginActivity login(String phone, String password) {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        type(login, R.id.log_phone, phone);
        type(login, R.id.log_psw, password);
        login.findViewById(R.id.login).performClick();
        return login;
    }

    @Test
    public void rightLoginSavesUserAndPersonalInfoThenOpensMain() {
        LoginActivity login = login("13800000001", "123456");
        // Stub.next yields the class name of the activity that the login screen started.
        assertEquals(MainActivity.class.getName(), Stub.await(() -> Stub.next(login)));
        SharedPreferences sp = ShareUtil.getShare(login);
        assertEquals("1", sp.getString("user_id", ""));
        assertTrue(sp.getBoolean("isLogin", false));
        // Awaited rather than read at once, because the personal info may be stored after
        // MainActivity has started; the grade is then read directly.
        assertEquals("实验小学", Stub.await(() -> sp.getString("user_school", null)));
        assertEquals("三年级", sp.getString("user_nianji", ""));
    }

    @Test
    public void loginRefusesBadPhoneEmptyPasswordNoNetworkAndWrongPassword() {
        // A five-digit phone must be refused with the phone-format toast.
        login("12345", "123456");
        toast("请输入正确的手机号！");
        login("13800000001", "");
        toast("密码不能为空!");

        login("13800000001", "wrong");
        // The wrong-password toast also carries an icon, checked to come from the x2 drawable.
        ImageView icon = (ImageView) toast("密码错误").getView().findViewById(R.id.logimg);
        assertEquals(R.drawable.x2, shadowOf(icon.getBackground()).getCreatedFromResId());

        LoginActivity offline = Robolectric.setupActivity(LoginActivity.class);
        // With no active network, the screen must toast and start no activity.
        shadowOf((ConnectivityManager) offline.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        type(offline, R.id.log_phone, "13800000001");
        type(offline, R.id.log_psw, "123456");
        offline.findViewById(R.id.login).performClick();
        toast("请检查网络连接!");
        assertNull(Stub.next(offline));
    }

    @Test
    public void registerWithTheSentCodeThenLogIn() throws Exception {
        RegisterActivity register = Robolectric.setupActivity(RegisterActivity.class);
        type(register, R.id.re_phone, "13700000007");
        register.findViewById(R.id.register).performClick();
        // Only the phone is filled, so RegisterActivity's own empty check refuses the click and
        // the toast is there at once, with no waiting.
        assertEquals("手机号、验证码和密码都不能为空", ShadowToast.getTextOfLatestToast());

        register.findViewById(R.id.re_get_yzm).performClick();
        Stub.await(() -> ShadowToast.showedToast("验证码已发送"));
        // The code is taken from Stub's log line for the SMS sent to this number; group 1 holds
        // the digits.
        Matcher sms = Pattern.compile("SMS to 13700000007: (\\d+)").matcher(Stub.log());
        assertTrue(sms.find());
        type(register, R.id.re_psw, "pass77");
        // The x prefix makes the code wrong while keeping the field non-empty, so the request
        // reaches the server.
        type(register, R.id.yanzhengma, "x" + sms.group(1));
        register.findViewById(R.id.register).performClick();
        Stub.await(() -> ShadowToast.showedToast("验证码错误"));
        // A status other than "1" must leave the screen open.
        assertFalse(register.isFinishing());

        type(register, R.id.yanzhengma, sms.group(1));
        register.findViewById(R.id.register).performClick();
        Stub.await(() -> ShadowToast.showedToast("注册成功"));
        // Status "1" makes registerHandler finish the activity.
        assertTrue(register.isFinishing());

        // The new account then logs in with the password it registered.
        LoginActivity login = login("13700000007", "pass77");
        assertEquals(MainActivity.class.getName(), Stub.await(() -> Stub.next(login)));
    }
}
