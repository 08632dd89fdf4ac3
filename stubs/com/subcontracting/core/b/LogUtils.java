// Stand-in for the in-house SDK's logger, readable name (outside code that can't be had).
package com.subcontracting.core.b;

public class LogUtils {

    public static void log(String tag, String msg) {
        h.log(tag, msg);
    }
}
