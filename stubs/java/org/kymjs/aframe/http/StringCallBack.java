/*
 * Stand-in for the StringCallBack of the KJFrameForAndroid library, which no registry serves:
 * written from this app's callers. Both methods run on the main thread.
 */
package org.kymjs.aframe.http;

public abstract class StringCallBack {

    /** The whole answer of a GET that the server answered with 2xx. */
    public abstract void onSuccess(String t);

    /**
     * A GET that failed: t is the exception (null when the server answered), errorNo the HTTP
     * status (-1 when there was none), strMsg a short description.
     */
    public void onFailure(Throwable t, int errorNo, String strMsg) {
    }
}
