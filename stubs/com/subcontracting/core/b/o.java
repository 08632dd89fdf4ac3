// Stand-in for the in-house SDK's date formatting (outside code that can't be had).
package com.subcontracting.core.b;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class o {

    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /** Relative time for list items: 刚刚, N分钟前, N小时前, then the date. */
    public static String a(long millis) {
        long diff = System.currentTimeMillis() - millis;
        if (diff >= 0 && diff < 60_000L) {
            return "刚刚";
        }
        if (diff >= 0 && diff < 3_600_000L) {
            return diff / 60_000L + "分钟前";
        }
        if (diff >= 0 && diff < 86_400_000L) {
            return diff / 3_600_000L + "小时前";
        }
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        boolean thisYear = then.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR);
        return format(thisYear ? "MM-dd HH:mm" : "yyyy-MM-dd", millis);
    }

    /** Post time, e.g. 2018-03-01 14:05. */
    public static String b(long millis) {
        return format("yyyy-MM-dd HH:mm", millis);
    }

    /** A date, e.g. 1990-05-20. */
    public static String e(long millis) {
        return format("yyyy-MM-dd", millis);
    }

    /** Elapsed seconds as mm:ss, or H:mm:ss from one hour on. */
    public static String f(long seconds) {
        long h = seconds / 3600, min = seconds / 60 % 60, s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, min, s)
                : String.format(Locale.US, "%02d:%02d", min, s);
    }
}
