// Stand-in for the in-house SDK's SharedPreferences helper, readable name (outside code that can't be had).
package com.subcontracting.core.b;

public class Prefs {

    public static String get(String key) {
        return l.a(key);
    }
}
