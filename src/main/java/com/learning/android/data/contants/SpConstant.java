package com.learning.android.data.contants;

/**
 * sharepreNames 和 key 参数
 */
public interface SpConstant {

    /**
     * 用户数据sp
     */
    String SP_TOKE = "token";
    /**
     * 登录用户
     */
    String KEY_USER = "user";



    /**
     * 是否使用过
     */
    String KEY_HAS_USED = "has_used";

    String KEY_TUTOR_ID="tutor_id";
}
