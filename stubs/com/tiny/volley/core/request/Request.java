// Stand-in for the HTTP library's request (outside code that can't be had). Readable twin of c, which
// extends it; this class holds the request data and turns the envelope into the response.
package com.tiny.volley.core.request;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tiny.volley.core.NetworkResponse;
import com.tiny.volley.core.exception.NetworkError;
import com.tiny.volley.core.response.Parser;
import com.tiny.volley.core.response.b_2;
import com.tiny.volley.utils.a_2;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class Request<T> {

    int mMethod = 1;
    String mUrl;
    Class<?> mClass;
    Parser<?> mParser;
    final Map<String, String> mParams = new LinkedHashMap<>();

    Request() {
    }

    public String getUrl() {
        return mUrl;
    }

    /** Form params; null values are never stored. */
    public Map<String, String> getParams() {
        return mParams;
    }

    /**
     * Reads the envelope {"status","message","data"}. The result is the "data" text through the
     * Parser if given, the text itself for String.class (or no class), else Gson into the class; it is
     * null when data is absent, null or unparseable.
     */
    @SuppressWarnings("unchecked")
    public b_2<T> parse(NetworkResponse response) throws NetworkError {
        JsonObject envelope;
        try {
            envelope = JsonParser.parseString(new String(response.data, StandardCharsets.UTF_8))
                                 .getAsJsonObject();
        } catch (RuntimeException e) {
            throw NetworkError.of("bad response from " + mUrl);
        }
        JsonElement status = envelope.get("status");
        JsonElement message = envelope.has("message") ? envelope.get("message") : envelope.get("msg");
        JsonElement data = envelope.get("data");
        Object result = null;
        if (data != null && !data.isJsonNull()) {
            String text = data.isJsonPrimitive() ? data.getAsString() : data.toString();
            try {
                if (mParser != null) {
                    result = mParser.parse(text);
                } else if (mClass == null || mClass == String.class) {
                    result = text;
                } else {
                    result = a_2.a(text, mClass);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new b_2<>(status == null || status.isJsonNull() ? -1 : status.getAsInt(),
                         message == null || message.isJsonNull() ? null : message.getAsString(),
                         (T) result);
    }
}
