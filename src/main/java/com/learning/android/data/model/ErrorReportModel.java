/*
 * Sends feedback text with the token parameter to the system feedback endpoint and returns an
 * observable of the reply on the Android main thread, dropping null results, so it may complete
 * without emitting.
 */
package com.learning.android.data.model;

import com.subcontracting.core.a.e.a_2;
import com.subcontracting.core.b.l;
import com.tiny.volley.core.request.c;
import com.tiny.volley.core.request.e;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 *
 * 功能纠错
 */

public class ErrorReportModel {

    public Observable<String> report(String content) {
        c<String> request = e.
            a(String.class).
            a(1).
            a("http://service.example/api/v1/system/feedback").
            a("token", l.a("token")).
            a("content", content).
            b();

        return a_2.a.
            a(request).
            filter(response -> response != null && response.d != null).
            map(response -> response.b()).
            observeOn(AndroidSchedulers.mainThread());
    }
}
