/*
 * Gathers profile edits in a blank User and sends them in one modify request. A non-null response
 * is passed to LoginManager.saveLoginUser and then delivered on the main thread. getLoginUser
 * clones the logged-in user on its first call and keeps that object, so later changes made through
 * LoginManager are not seen here.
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
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Edits are collected in mTempUser, which starts as a new User. Only the fields set through the
 * setters carry values when modifyUserInfo sends them; birth_hidden is sent from the login user's
 * copy, which its switch changes.
 */
public class UserInfoEditModel {

    /**
     * Null until the first getLoginUser call; modifyUserInfo makes that call too, so sending can
     * trigger the clone.
     */
    private User mLoginUser;

    private User mTempUser;

    public UserInfoEditModel() {
        mTempUser = new User();
    }

    public User getLoginUser() {
        if (mLoginUser == null) {
            mLoginUser = LoginManager.getInstance().getLoginUser().clone();
        }
        return mLoginUser;
    }

    /**
     * The request is built from mTempUser when this method runs, so setter calls made after it are
     * not included.
     */
    public Observable<User> modifyUserInfo() {
        c request = e.a(User.class)
                .a(1)
                .a("https://api.example/api/v1/user/modify")
                .a("token", l.a("token"))
                .a("username", mTempUser.getUsername())
                .a("headimg", mTempUser.getHeadimg())
                .a("sex", mTempUser.getSex() == 0 ? "" : String.valueOf(mTempUser.getSex()))
                .a("province", mTempUser.getProvince()).a("city", mTempUser.getCity())
                .a("birth", mTempUser.getBirth() == 0 ? "" : String.valueOf(mTempUser.getBirth()))
                .a("birth_hidden", getLoginUser().getBirth_hidden())
                .a("user_sign", mTempUser.getSign())
                .b();

        // Taken once here and captured by the doOnNext below.
        final LoginManager loginManager = LoginManager.getInstance();
        // A null response is filtered out, so the Observable completes with no user and
        // saveLoginUser is not called.
        return a_2.a.a(request)
                .filter(new Func1<b_2<User>, Boolean>() {
                    @Override
                    public Boolean call(b_2<User> userData) {
                        return userData != null;
                    }
                })
                .map(new Func1<b_2<User>, User>() {
                    @Override
                    public User call(b_2<User> userData) {
                        return userData.b();
                    }
                })
                .doOnNext(new Action1<User>() {
                    @Override
                    public void call(User user) {
                        // Runs before observeOn, so the save happens on the thread the response
                        // arrives on, ahead of delivery to main-thread subscribers.
                        loginManager.saveLoginUser(user);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    public void setAvatar(String avatar) {
        mTempUser.setHeadimg(avatar);
    }

    public void setBirthday(long birth) {
        mTempUser.setBirth(birth);
    }

    public void setCity(String city) {
        mTempUser.setCity(city);
    }

    public void setGender(int gender) {
        mTempUser.setSex(gender);
    }

    public void setHiddenBirthday(int isHidden) {
        mTempUser.setBirth_hidden(isHidden);
    }

    public void setProvince(String province) {
        mTempUser.setProvince(province);
    }

    public void setSign(String sign) {
        mTempUser.setSign(sign);
    }

    public void setUserName(String username) {
        mTempUser.setUsername(username);
    }


}
