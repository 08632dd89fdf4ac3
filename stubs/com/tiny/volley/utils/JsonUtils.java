// Stand-in for the HTTP library's JSON helper, readable spelling (outside code that can't be had).
package com.tiny.volley.utils;

public class JsonUtils {

    public static String toJson(Object obj) {
        return a_2.a(obj);
    }
}
