// Stand-in for the in-house SDK's check helpers (outside code that can't be had).
package com.subcontracting.core.b;

import java.util.Collection;
import java.util.Map;

public class p {

    public static boolean a(Collection<?> c) {
        return c != null && !c.isEmpty();
    }

    public static boolean a(Map<?, ?> map) {
        return map != null && !map.isEmpty();
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean a(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }
}
