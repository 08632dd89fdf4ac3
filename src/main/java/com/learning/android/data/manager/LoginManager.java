/*
 * Holds the logged-in User in a single shared instance, caching it in memory and backed by the
 * string kept under the key "user" through l.a. isLoginValidate restores the cache by passing that
 * string to a_2.a with User.class; getLoginUser triggers it when the cache is empty. getUid and
 * isOwner read only the in-memory field, so they yield null or false until something has filled
 * it. saveLoginUser updates both the cache and the "user" entry, while setLoginUser changes only
 * the cache.
 */
package com.learning.android.data.manager;

import android.text.TextUtils;

import com.learning.android.bean.User;
import com.subcontracting.core.BaseApplication;
import com.subcontracting.core.b.l;
import com.tiny.volley.utils.a_2;

/**
 * Desc:登录信息的管理者
 *
 */

public class LoginManager {
    /**
     * 用于缓存登录用户信息
     */
    private User mLoginUser;
    private static final LoginManager gManager = new LoginManager();

    private  LoginManager(){}
    public static LoginManager getInstance(){
        return   gManager;
    }

    public User getLoginUser() {
        if (mLoginUser == null) {
            // The boolean is ignored; the call is made to fill mLoginUser from the "user" entry,
            // so null can still be returned.
            isLoginValidate();
        }
        return mLoginUser;
    }

    public String getUid() {
        String uid = null;
        if (mLoginUser != null) {
            uid = mLoginUser.getId();
        }
        return uid;
    }
    /**
     *注销登录
     */
    public void logout() {
        mLoginUser = null;
        l.a(new String[]{"user"});
        com.subcontracting.core.a.a.a_2.a(BaseApplication.gContext).a();
    }
    /**
     * 保存登录信息
     */
    public void saveLoginUser(User loginUser) {
        this.mLoginUser = loginUser;
        // 保存登录信息
        String userStr = a_2.a(loginUser);
        l.a("user",
                userStr);
    }


    /**
     * 是否登录
     */
    public boolean isLoginValidate() {
        if (mLoginUser != null) {
            return true;
        }
        String userStr = l.a("user");
        // A null or empty stored string skips conversion and ends in false.
        if (!TextUtils.isEmpty(userStr)) {
            try {
                User user = a_2.a(userStr, User.class);
                if (user != null) {
                    mLoginUser = user;
                    return true;
                }
            } catch (Exception e) {
                // A failed conversion is only logged and counts as not logged in.
                e.printStackTrace();
            }
        }
        return false;
    }
    /**
     * 判断是否为Owenr，是当前登录用户为true，否则false
     *
     * @param uid
     * @return
     */
    public boolean isOwner(String uid) {
        if (TextUtils.isEmpty(uid) || mLoginUser == null) {
            return false;
        }
        if (uid.equals(mLoginUser.getId())) {
            return true;
        }
        return false;
    }

    /**
     * 是否第一次使用
     *
     * @return true:第一次使用；false：使用过了
     */
    public boolean isFirstUse() {
        return !l.b("has_used");
    }
    public void setLoginUser(User loginUser) {
        this.mLoginUser = loginUser;
    }
}
