// Stand-in for the HTTP library's request builder, readable spelling (outside code that can't be had);
// it hands on to its obfuscated twin e.
package com.tiny.volley.core.request;

public class RequestBuilder<T> extends e<T> {

    RequestBuilder(Class<T> resultClass) {
        super(resultClass);
    }

    public static <T> RequestBuilder<T> of(Class<T> resultClass) {
        return new RequestBuilder<>(resultClass);
    }

    public RequestBuilder<T> setMethod(int method) {
        a(method);
        return this;
    }

    public RequestBuilder<T> setUrl(String url) {
        a(url);
        return this;
    }

    public RequestBuilder<T> addParam(String key, String value) {
        a(key, value);
        return this;
    }

    public RequestBuilder<T> addParam(String key, int value) {
        a(key, value);
        return this;
    }

    public Request<T> build() {
        return b();
    }
}
