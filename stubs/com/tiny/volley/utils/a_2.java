// Stand-in for the HTTP library's JSON helper, obfuscated spelling (outside code that can't be had);
// JsonUtils is its readable twin.
package com.tiny.volley.utils;

import com.google.gson.Gson;

public class a_2 {

    private static final Gson GSON = new Gson();

    public static String a(Object obj) {
        return GSON.toJson(obj);
    }

    public static <T> T a(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }
}
