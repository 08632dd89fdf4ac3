// Stand-in for the in-house SDK's parameter join helper (outside code that can't be had).
package com.subcontracting.core.b;

import java.util.List;

public class ParamUtils {

    /** Concatenates the parts with no separator. */
    public static String join(List<String> parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }
}
