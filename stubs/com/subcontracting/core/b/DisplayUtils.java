// Stand-in for the in-house SDK's dp to px converter, readable name (outside code that can't be had).
package com.subcontracting.core.b;

public class DisplayUtils {

    public static float dpToPx(float dp) {
        return k.a(dp);
    }
}
