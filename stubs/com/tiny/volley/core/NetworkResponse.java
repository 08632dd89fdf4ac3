// Stand-in for the HTTP library's raw network response (outside code that can't be had).
package com.tiny.volley.core;

public class NetworkResponse {

    public final int statusCode;
    public final byte[] data;

    public NetworkResponse(int statusCode, byte[] data) {
        this.statusCode = statusCode;
        this.data = data;
    }
}
