// Stand-in for the in-house SDK's list checks, readable name (outside code that can't be had).
package com.subcontracting.core.b;

import java.util.Collection;

public class ListUtils {

    public static boolean isNotEmpty(Collection<?> c) {
        return p.a(c);
    }
}
