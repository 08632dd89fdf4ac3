/*
 * Signs a user in by mobile number, either with a password or with a code, and emits the resulting
 * User. Both methods build the same login request, differing only in the type value and the
 * credential field, and send it through a_2.a. Null replies are dropped and the User is unwrapped.
 * Its token is passed to l.a under the "token" key, which the other models use when building
 * requests, and the user is then saved with LoginManager.
 */
package com.learning.android.data.model;

import com.learning.android.bean.User;
import com.learning.android.data.manager.LoginManager;
import com.subcontracting.core.a.e.a_2;
import com.subcontracting.core.b.l;
import com.tiny.volley.core.request.c;
import com.tiny.volley.core.request.e;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class LoginModel extends VerifyCodeModel {
    public Observable<User> login(String mobile, String password) {
        c<User> request = e.a(User.class)
                .a(1)
                .a("http://learning.example/api/v1/user/login")
                .a("mobile", mobile)
                .a("type", "password")
                .a("password", password)
                .b();

        return a_2.a
                .a(request)
                .filter(response -> response != null)
                .map(response -> response.b())
                .doOnNext(user -> {
                    l.a("token", user.getToken());
                })
                .doOnNext(LoginManager.getInstance()::saveLoginUser)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same flow as login, with type "code" and the code field in place of the password.
     */
    public Observable<User> loginQuick(String mobile, String code) {
        c<User> request = e.a(User.class)
                .a(1)
                .a("http://learning.example/api/v1/user/login")
                .a("mobile", mobile)
                .a("type", "code")
                .a("code", code)
                .b();

        return a_2.a
                .a(request)
                .filter(response -> response != null)
                .map(response -> response.b())
                .doOnNext(user -> {
                    l.a("token", user.getToken());
                })
                .doOnNext(LoginManager.getInstance()::saveLoginUser)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
