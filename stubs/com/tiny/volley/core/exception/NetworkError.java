// Stand-in for the HTTP library's network error (outside code that can't be had); getMessage() is the
// text shown to the user.
package com.tiny.volley.core.exception;

public class NetworkError extends Exception {

    private int mCode;
    private String mMessage;

    public NetworkError() {
    }

    public static NetworkError of(int code, String message) {
        NetworkError error = new NetworkError();
        error.a(code);
        error.a(message);
        return error;
    }

    public void a(int code) {
        mCode = code;
    }

    public void a(String message) {
        mMessage = message;
    }

    @Override
    public String getMessage() {
        return mMessage;
    }
}
