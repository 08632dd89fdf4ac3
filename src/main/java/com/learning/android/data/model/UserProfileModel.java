/*
 * Sends two profile requests: one follows or unfollows a user, the other fetches the user held in
 * uid. Each drops a null response and delivers its b() value on the main thread. setUid must come
 * before getUserInfo, since the request reads uid when that method runs.
 */
package com.learning.android.data.model;

import com.learning.android.bean.User;
import com.subcontracting.core.a.e.a_2;
import com.subcontracting.core.b.l;
import com.tiny.volley.core.request.c;
import com.tiny.volley.core.request.e;
import com.tiny.volley.core.response.b_2;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class UserProfileModel {
    private String uid;

    /**
     * The uid parameter shadows the field, so follow neither reads nor changes the held uid;
     * isFollow is sent unchanged as cancel.
     */
    public Observable<String> follow(String uid, String isFollow) {
        c request = e.a(String.class)
                .a(1)
                .a("https://api.example/api/v1/user/follow")
                .a("token", l.a("token"))
                .a("id", uid)
                .a("cancel", isFollow)
                .b();

        return a_2.a.a(request).filter(new Func1<b_2<String>, Boolean>() {
            @Override
            public Boolean call(b_2<String> response) {
                // Also drops a response whose d field is null, so such a reply completes with no
                // value.
                return response != null && response.d != null;
            }
        }).map(new Func1<b_2<String>, String>() {
            @Override
            public String call(b_2<String> stringData) {
                return stringData.b();
            }
        }).observeOn(AndroidSchedulers.mainThread());
    }

    public String getUid() {
        return uid;
    }

    /**
     * uid is read when the request is built here, not on subscribe, so a later setUid does not
     * affect an Observable already returned.
     */
    public Observable<User> getUserInfo() {
        c request = e.a(User.class)
                .a(1)
                .a("https://api.example/api/v1/user/info")
                .a("token", l.a("token"))
                .a("id", uid)
                .b();

        return a_2.a.a(request).filter(new Func1<b_2<User>, Boolean>() {
            @Override
            public Boolean call(b_2<User> response) {
                return response != null;
            }
        }).map(new Func1<b_2<User>, User>() {
            @Override
            public User call(b_2<User> userData) {
                return userData.b();
            }
        }).observeOn(AndroidSchedulers.mainThread());
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
