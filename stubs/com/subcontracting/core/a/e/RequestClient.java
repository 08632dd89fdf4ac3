// Stand-in for the in-house SDK's HTTP client, readable spelling (outside code that can't be had); it
// hands on to a_2.
package com.subcontracting.core.a.e;

import com.tiny.volley.core.request.Request;
import com.tiny.volley.core.response.b_2;

import rx.Observable;

public class RequestClient {

    public static final RequestClient client = new RequestClient();

    public <T> Observable<b_2<T>> request(Request<T> request) {
        return a_2.a.run(request);
    }
}
