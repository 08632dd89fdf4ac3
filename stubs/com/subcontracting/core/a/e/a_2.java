// Stand-in for the in-house SDK's HTTP client, obfuscated spelling (outside code that can't be had);
// RequestClient is its readable twin. Runs a request on the io scheduler and emits one response.
package com.subcontracting.core.a.e;

import com.tiny.volley.core.exception.NetworkError;
import com.tiny.volley.core.request.Request;
import com.tiny.volley.core.request.c;
import com.tiny.volley.core.response.b_2;

import rx.Observable;
import rx.schedulers.Schedulers;

public class a_2 {

    public static final a_2 a = new a_2();

    private final com.tiny.volley.core.b.b_2 mNetwork =
            new com.tiny.volley.core.b.b_2(new com.tiny.volley.core.e.b_2());

    public <T> Observable<b_2<T>> a(c<T> request) {
        return run(request);
    }

    /** One response then completion; a status other than 0 is onError(NetworkError(server message)). */
    <T> Observable<b_2<T>> run(Request<T> request) {
        return Observable.fromCallable(() -> {
            b_2<T> response = request.parse(mNetwork.a(request));
            if (response.a != 0) {
                throw NetworkError.of(response.a());
            }
            return response;
        }).subscribeOn(Schedulers.io());
    }
}
