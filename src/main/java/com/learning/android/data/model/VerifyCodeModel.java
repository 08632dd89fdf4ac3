/*
 * Requests an SMS verification code for a phone number from the smscode endpoint and returns the
 * String result as an Observable observed on the main thread.
 */
package com.learning.android.data.model;

import com.subcontracting.core.a.e.a_2;
import com.tiny.volley.core.request.c;
import com.tiny.volley.core.request.e;
import com.tiny.volley.core.response.b_2;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class VerifyCodeModel {
    public Observable<String> getPhoneVerifyCode(String phone) {
        c<String> request = e.a(String.class)
                .a(1)
                .a("https://api.example/api/v1/user/smscode")
                .a("mobile", phone)
                .b();
        // A null response is dropped by the filter, so subscribers then receive no onNext.
        return a_2.a
                .a(request)
                .filter(response -> response != null)
                .map(b_2::b)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
