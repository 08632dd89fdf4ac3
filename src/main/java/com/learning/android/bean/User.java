/*
 * Holds a user's profile, session token and counters, with setters for the editable fields and a
 * clone method. clone is a shallow field-by-field copy that shares the String references, which
 * are immutable; all other fields are primitives. A clone can therefore be changed without
 * touching the original.
 */
package com.learning.android.bean;

/**
 * The logged-in user or another user's profile. birth is in seconds; sex is 0 unknown, 1 male,
 * 2 female.
 */
public class User implements Cloneable {
    private String id;
    private String token;
    private String username;
    private String headimg;
    private int sex;
    private String province;
    private String city;
    private long birth;
    private int birth_hidden;
    private String sign;
    /**
     * coin and following are ints while the count_ fields are strings, so only these two can be
     * updated by plain arithmetic.
     */
    private int coin;
    private int following;
    private String count_fans;
    private String count_follow;
    private String count_qz_post;

    @Override
    public User clone() {
        // Object.clone copies every field, and because the class implements Cloneable this call
        // does not throw.
        try {
            return (User) super.clone();
        } catch (CloneNotSupportedException e) {
            // Unreachable while Cloneable is implemented. Rethrowing as an error keeps the checked
            // exception out of clone's signature, so callers need no try block.
            throw new AssertionError(e);
        }
    }

    public String getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public String getUsername() {
        return username;
    }

    public String getHeadimg() {
        return headimg;
    }

    public int getSex() {
        return sex;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public long getBirth() {
        return birth;
    }

    public int getBirth_hidden() {
        return birth_hidden;
    }

    public String getSign() {
        return sign;
    }

    public int getCoin() {
        return coin;
    }

    public int getFollowing() {
        return following;
    }

    public String getCount_fans() {
        return count_fans;
    }

    public String getCount_follow() {
        return count_follow;
    }

    public String getCount_qz_post() {
        return count_qz_post;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setBirth(long birth) {
        this.birth = birth;
    }

    public void setBirth_hidden(int birth_hidden) {
        this.birth_hidden = birth_hidden;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setFollowing(int following) {
        this.following = following;
    }
}
