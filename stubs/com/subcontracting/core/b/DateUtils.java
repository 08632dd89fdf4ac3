// Stand-in for the in-house SDK's date formatting, readable name (outside code that can't be had).
package com.subcontracting.core.b;

public class DateUtils {

    public static String formatTime(long millis) {
        return o.a(millis);
    }

    public static String formatDate(long millis) {
        return o.b(millis);
    }
}
