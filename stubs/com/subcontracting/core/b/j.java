// Stand-in for the in-house SDK's screen-width cache (outside code that can't be had).
package com.subcontracting.core.b;

import android.content.Context;

public class j {

    /** Screen width in px, cached by the caller. */
    public static int a;

    public static int a(Context ctx) {
        return ctx.getResources().getDisplayMetrics().widthPixels;
    }
}
