// Stand-in for the in-house SDK's resource and screen helper (outside code that can't be had).
package com.subcontracting.core.b.b;

import com.subcontracting.core.BaseApplication;

public class c {

    /** App string. */
    public static String a(int resId) {
        return BaseApplication.gContext.getString(resId);
    }

    /** Screen width in px. */
    public static int a() {
        return BaseApplication.gContext.getResources().getDisplayMetrics().widthPixels;
    }

    /** px to dp. */
    public static int a(float px) {
        return (int) (px / BaseApplication.gContext.getResources().getDisplayMetrics().density + 0.5f);
    }
}
