// Stand-in for the HTTP library's resource helper (outside code that can't be had).
package com.tiny.volley.utils;

import android.content.Context;

import com.tiny.volley.VolleyConfig;

public class c {

    /** An app string ("" before VolleyConfig.init). */
    public static String a(int resId) {
        Context context = VolleyConfig.getContext();
        return context == null ? "" : context.getString(resId);
    }
}
