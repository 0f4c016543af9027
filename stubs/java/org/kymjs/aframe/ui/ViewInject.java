/*
 * Stand-in for the ViewInject of the KJFrameForAndroid library, which no registry serves:
 * written from this app's callers.
 */
package org.kymjs.aframe.ui;

import android.content.Context;
import android.widget.Toast;

public class ViewInject {

    public static void toast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
