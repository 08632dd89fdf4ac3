// Stand-in for the in-house SDK's SharedPreferences helper (outside code that can't be had).
package com.subcontracting.core.b;

import android.content.Context;
import android.content.SharedPreferences;

import com.subcontracting.core.BaseApplication;

public class l {

    private static SharedPreferences prefs() {
        return BaseApplication.gContext.getSharedPreferences("core_prefs", Context.MODE_PRIVATE);
    }

    /** The stored string, or null when absent. */
    public static String a(String key) {
        return prefs().getString(key, null);
    }

    public static void a(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static void a(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    /** The stored boolean, false when absent. */
    public static boolean b(String key) {
        return prefs().getBoolean(key, false);
    }

    public static void a(String[] keys) {
        SharedPreferences.Editor editor = prefs().edit();
        for (String key : keys) {
            editor.remove(key);
        }
        editor.apply();
    }
}
