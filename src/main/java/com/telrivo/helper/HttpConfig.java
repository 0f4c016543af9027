/*
 * Keeps one shared async HTTP client, configured at class load with a fixed user agent, a 5000 ms
 * timeout and circular redirects allowed.
 */
package com.telrivo.helper;

import com.loopj.android.http.AsyncHttpClient;

public class HttpConfig {

    public static AsyncHttpClient asyncHttp = new AsyncHttpClient();
    static {
        asyncHttp.setUserAgent("AndroidApp/1.05");
        asyncHttp.setTimeout(5000);
        asyncHttp.getHttpClient().getParams()
                .setParameter("http.protocol.allow-circular-redirects", true);
    }
}
