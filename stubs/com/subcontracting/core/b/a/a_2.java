// Stand-in for the in-house SDK's main-thread handler (outside code that can't be had).
package com.subcontracting.core.b.a;

import android.os.Handler;
import android.os.Looper;

public class a_2 extends Handler {

    public a_2() {
        super(Looper.getMainLooper());
    }

    public void a(Runnable r, long delayMillis) {
        postDelayed(r, delayMillis);
    }
}
