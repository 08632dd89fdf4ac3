// Stand-in for the HTTP library's parameter map (outside code that can't be had).
package com.tiny.volley.bean;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpParams {

    private final Map<String, String> mParams = new LinkedHashMap<>();

    /** Null values are skipped (they are never sent). */
    public void put(String key, String value) {
        if (key != null && value != null) {
            mParams.put(key, value);
        }
    }

    /** The live map. */
    public Map<String, String> getParams() {
        return mParams;
    }
}
