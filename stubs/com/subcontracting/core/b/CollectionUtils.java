// Stand-in for the in-house SDK's collection checks, readable name (outside code that can't be had).
package com.subcontracting.core.b;

import java.util.Collection;
import java.util.Map;

public class CollectionUtils {

    public static boolean isNotEmpty(Collection<?> c) {
        return p.a(c);
    }

    public static boolean isNotEmpty(Map<?, ?> map) {
        return p.a(map);
    }
}
