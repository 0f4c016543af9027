/*
 * Stand-in for the KJHttp of the KJFrameForAndroid library, which no registry serves: written
 * from this app's callers. urlGet runs the GET on its own thread and hands the result to the
 * StringCallBack on the main thread.
 */
package org.kymjs.aframe.http;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class KJHttp {

    private static final int TIMEOUT = 5000;

    public void urlGet(final String url, final StringCallBack callBack) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String body = null;
                Throwable error = null;
                int code = -1;
                String msg = null;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(TIMEOUT);
                    conn.setReadTimeout(TIMEOUT);
                    code = conn.getResponseCode();
                    if (code / 100 == 2) {
                        body = read(conn.getInputStream());
                    } else {
                        msg = conn.getResponseMessage();
                    }
                    conn.disconnect();
                } catch (Exception e) {
                    error = e;
                    msg = String.valueOf(e.getMessage());
                }
                final String result = body;
                final Throwable t = error;
                final int errorNo = code;
                final String strMsg = msg;
                main.post(new Runnable() {
                    public void run() {
                        if (result != null) {
                            callBack.onSuccess(result);
                        } else {
                            callBack.onFailure(t, errorNo, strMsg);
                        }
                    }
                });
            }
        }).start();
    }

    private static String read(InputStream in) throws java.io.IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0;) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
