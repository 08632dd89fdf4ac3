// Stand-in for the HTTP library's request builder, obfuscated spelling (outside code that can't be had);
// RequestBuilder is its readable twin and extends it.
package com.tiny.volley.core.request;

import com.tiny.volley.core.response.Parser;

public class e<T> {

    private final c<T> mRequest = new c<>();

    e(Class<T> resultClass) {
        mRequest.mClass = resultClass;
    }

    /** The "data" node is parsed into this class; String.class gives its raw text. */
    public static <T> e<T> a(Class<T> resultClass) {
        return new e<>(resultClass);
    }

    /** No class: a parser is expected. */
    public static e<Object> a() {
        return new e<>(null);
    }

    /** HTTP method (1 = POST, the only one used). */
    public e<T> a(int method) {
        mRequest.mMethod = method;
        return this;
    }

    public e<T> a(String url) {
        mRequest.mUrl = url;
        return this;
    }

    @SuppressWarnings("unchecked")
    public <R> e<R> a(Parser<R> parser) {
        mRequest.mParser = parser;
        return (e<R>) (e<?>) this;
    }

    /** Null values are skipped. */
    public e<T> a(String key, String value) {
        if (key != null && value != null) {
            mRequest.mParams.put(key, value);
        }
        return this;
    }

    public e<T> a(String key, int value) {
        return a(key, String.valueOf(value));
    }

    public c<T> b() {
        return mRequest;
    }
}
