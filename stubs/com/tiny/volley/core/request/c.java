// Stand-in for the HTTP library's request, obfuscated spelling (outside code that can't be had); the
// logic is in its readable twin Request.
package com.tiny.volley.core.request;

import com.tiny.volley.core.NetworkResponse;
import com.tiny.volley.core.exception.NetworkError;
import com.tiny.volley.core.response.b_2;

public class c<T> extends Request<T> {

    c() {
    }

    /** Parses a raw network response (see Request.parse). */
    public b_2<T> a(NetworkResponse response) throws NetworkError {
        return parse(response);
    }
}
