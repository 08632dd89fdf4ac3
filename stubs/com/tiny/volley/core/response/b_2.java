// Stand-in for the HTTP library's response (outside code that can't be had): envelope status and
// message, and the parsed "data" under both spellings (d/b() and data/getResult()).
package com.tiny.volley.core.response;

public class b_2<T> {

    /** Envelope status, 0 = success. */
    public int a;
    /** The parsed data, null when absent, null or unparseable. */
    public Object d;
    public Object data;

    private final String mMessage;
    private final T mResult;

    public b_2(int status, String message, T result) {
        a = status;
        mMessage = message;
        mResult = result;
        d = result;
        data = result;
    }

    /** Server message. */
    public String a() {
        return mMessage;
    }

    public T b() {
        return mResult;
    }

    public T getResult() {
        return mResult;
    }
}
