package com.telrivo.helper;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrivo.helper.utils.ShareUtil;

import helperstub.StubServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.Supplier;

import org.robolectric.RuntimeEnvironment;

/** Test support: the server stand-in, a logged-in user, and waiting on the main looper. */
public final class Stub {
    private static StubServer server;

    /** Starts the server stand-in once per JVM, trusting its certificate, before HttpUrlManger reads its host. */
    public static synchronized void start() {
        if (System.getProperty("helper.http_ip") != null) {
            return;
        }
        try {
            File log = File.createTempFile("stub-server", ".log");
            log.deleteOnExit();
            System.setProperty("helper.log", log.getPath());
            System.setProperty("javax.net.ssl.trustStore", "stubs/server/stub.p12");
            System.setProperty("javax.net.ssl.trustStorePassword", "stubpass");
            serve(0);
            System.setProperty("helper.http_ip", "127.0.0.1:" + server.port() + "/");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the task while the server does not answer. */
    public static void offline(Runnable task) throws Exception {
        int port = server.port();
        server.stop();
        try {
            task.run();
        } finally {
            serve(port);
        }
    }

    /** Starts the server on the port, appending to the log file. */
    private static void serve(int port) throws Exception {
        server = StubServer.start(port, Paths.get("stubs/server/data.txt"),
                new PrintStream(new FileOutputStream(System.getProperty("helper.log"), true), true, "UTF-8"));
    }

    public static String log() throws Exception {
        return new String(Files.readAllBytes(Paths.get(System.getProperty("helper.log"))), StandardCharsets.UTF_8);
    }

    /** Saves the user as LoginActivity does after a login. */
    public static void loginAs(String userId, String name) {
        Context context = RuntimeEnvironment.getApplication();
        ShareUtil.getShare(context).edit().putBoolean("isLogin", true).putString("user_id", userId)
                .putString("user_name", name).commit();
    }

    /** Runs the main looper until the supplier gives a value other than null or false. */
    public static <T> T await(Supplier<T> value) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            T t = value.get();
            if (t != null && !Boolean.FALSE.equals(t)) {
                return t;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The next activity that the given one started, as its class name. */
    public static String next(android.app.Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** The first view under root whose text is the given one. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
