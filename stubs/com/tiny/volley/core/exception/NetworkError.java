// Stand-in for the HTTP library's network error (outside code that can't be had); getMessage() is the
// text shown to the user.
package com.tiny.volley.core.exception;

public class NetworkError extends Exception {

    private String mMessage;

    public NetworkError() {
    }

    public static NetworkError of(String message) {
        NetworkError error = new NetworkError();
        error.a(message);
        return error;
    }

    /** The status code the app sets; nothing reads it back, so it is not kept. */
    public void a(int code) {
    }

    public void a(String message) {
        mMessage = message;
    }

    @Override
    public String getMessage() {
        return mMessage;
    }
}
