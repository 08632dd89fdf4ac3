/*
 * Sends registration and password reset requests built from a phone number and verification code,
 * which must be set through the setters first. Each call returns an Observable observed on the
 * main thread. On registration, the returned user's token is passed to l.a and the user is saved
 * through LoginManager before subscribers see it.
 */
package com.learning.android.data.model;

import com.learning.android.bean.User;
import com.learning.android.data.manager.LoginManager;
import com.subcontracting.core.a.e.a_2;
import com.subcontracting.core.b.l;
import com.tiny.volley.core.request.c;
import com.tiny.volley.core.request.e;
import com.tiny.volley.core.response.b_2;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class RegisterModel extends VerifyCodeModel {
    /**
     * Both fields stay null until their setters are called. They are then sent as the mobile and
     * code parameters.
     */
    private String phoneNum;
    private String code;

    /**
     * 用验证码注册用户
     *
     * @param password 密码
     * @return 处理注册响应后的用户
     */
    public Observable<User> register(String password) {
        c<User> request = e.a(User.class)
                .a(1).a("https://api.learning.example/api/v1/user/register")
                .a("mobile", phoneNum)
                .a("code", code)
                .a("password", password)
                .b();
        // Responses without data are dropped, so getToken always has a user.
        return a_2.a.a(request)
                .filter(response -> response != null && response.d != null)
                .map(b_2::b)
                .doOnNext(user -> l.a("token", user.getToken()))
                .doOnNext(LoginManager.getInstance()::saveLoginUser)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 密码重置
     *
     * @param password 密码
     * @return 响应内容
     */
    public Observable<String> passwordRest(String password) {
        c<String> request = e.a(String.class)
                .a(1)
                .a("https://api.learning.example/api/v1/user/resetpassword")
                .a("mobile", phoneNum)
                .a("code", code)
                .a("password", password)
                .b();
        // Unlike register, only null responses are dropped, so a response whose d is null still
        // reaches the map step.
        return a_2.a.a(request)
                .filter(response -> response != null)
                .map(b_2::b)
                .observeOn(AndroidSchedulers.mainThread());
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
