/*
 * Holds string keys that name app events, such as a follow refresh, a released post, a changed
 * like count or updated user info; EVENT_TUTOR_ID has the same text as SpConstant.KEY_TUTOR_ID.
 */
package com.learning.android.data.contants;

public interface EventConstant {
    /**
     * 刷新关注
     */
    String EVENT_FOLLOW="refresh_follow";

    /**
     * 导师id
     */
    String EVENT_TUTOR_ID="tutor_id";

    /**
     *评论回答
     */
    String EVENT_COMMENT_COMMIT="comment_commit";

    /**
     * 单个题目
     */
    String EVENT_SINGLE_TOPIC="single_topic";

    /**
     * 帖子发布成功
     */
    String EVENT_POST_RELEASE_SUCCESS="post_release_success";

    /**
     * 帖子推荐数刷新
     */
    String EVENT_POST_RECOMMEND_NUM="post_recommend_num";

    /**
     * 帖子点赞数刷新
     */
    String EVENT_POST_ADOPT_NUM="post_adopt_num";

    String EVENT_SWITCH_VIDEO="switch_video";

    String EVENT_USER_INFO_UPDATE="user_info_update";
}
