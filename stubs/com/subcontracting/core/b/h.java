// Stand-in for the in-house SDK's logger (outside code that can't be had).
package com.subcontracting.core.b;

import android.util.Log;

public class h {

    private static final String TAG = "core";

    public static void a(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void a(Throwable t) {
        Log.e(TAG, String.valueOf(t), t);
    }

    public static void b(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    static void log(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
