package com.learning.android.data.contants;

/**
 * api常用参数
 */
public interface ApiConstant {
    //------------------------------------主机数据源---------------------------------------
    /**
     * 线上域名
     */
    String HOST = "http://learning-api.example";

    /**
     * debug域名
     */
    String DEBUG_HOST = "http://debug-api.example";

    /**
     * 正式环境域名
     */
    String RELEASE_HOST = "http://learning-api.example";

    /**
     * MD5加密key
     */
    String MD5_KEY = "YOUR_MD5_KEY";

    //------------------------------------主机数据源---------------------------------------

    //------------------------------------系统数据源---------------------------------------
    /**
     * 金币充值比率
     */
    String API_RECHARGE_RATIO = HOST + "/api/v1/pay/ratio";

    /**
     * 金币充值记录
     */
    String API_RECHARGE_HISTORY = HOST + "/api/v1/pay/history";

    /**
     * 生成订单
     */
    String API_CREATE_ORDER = HOST + "/api/v1/pay/generate";

    /**
     * 获取订单信息
     */
    String API_GET_ORDER_INFO = HOST + "/api/v1/pay/order";
    /**
     * 支付记录
     */
    String API_PAY_HISTORY = HOST + "/api/v1/ask/history";

    /**
     * 金币支付
     */
    String API_COIN_PAY = HOST + "/api/v1/pay/spend";

    /**
     * 课程表
     */
    String API_LAST_TOPIC = HOST + "/api/v1/cms/tests";

    /**
     * 题目列表
     */
    String API_TOPIC_LIST = HOST + "/api/v1/cms/question";

    /**
     * 题目解析
     */
    String API_QUESTION_DETAILS = HOST + "/api/v1/ask/question";

    /**
     * 新媒体接口
     */
    String API_BANNER_ADV = HOST + "/api/v1/system/ad";

    /**
     * 上传key
     */
    String API_QINIU_TOKEN = HOST + "/api/v1/qiniu/uptoken";



    //------------------------------------系统数据源---------------------------------------

    //------------------------------------用户数据源---------------------------------------

    /**
     * 用户登录
     */
    String API_LOGIN = HOST + "/api/v1/user/login";

    /**
     * 用户昵称修改
     */
    String API_MODIFY_USER_INFO = HOST + "/api/v1/user/modify";

    /**
     * 获取验证码
     */
    String API_VERIFY_CODE = HOST + "/api/v1/user/smscode";

    /**
     * 重置密码
     */
    String API_PASSWORD_RESET = HOST + "/api/v1/user/resetpassword";

    /**
     * 注册
     */
    String API_REGISTER = HOST + "/api/v1/user/register";
    /**
     * 用户信息
     */
    String API_USER_INFO = HOST + "/api/v1/user/info";
    /**
     * 导师列表
     */
    String API_TEACHER_LIST = HOST + "/api/v1/ask/teacherlist";

    /**
     * 导师详情
     */
    String API_TEACHER_DETAILS = HOST + "/api/v1/ask/teacher";

    /**
     * 题目列表
     */
    String API_QUESTION_LIST = HOST + "/api/v1/ask/questionlist";

    /**
     * 提交答案
     */
    String API_ANSWER_COMMIT = HOST + "/api/v1/cms/answer";
    //------------------------------------用户数据源---------------------------------------


    //------------------------------------圈子数据源---------------------------------------

    /**
     * 提交问题
     */
    String API_COMMIT_QUESTION = HOST + "/api/v1/ask/ask";

    /**
     * 我的提问
     */
    String API_MINE = HOST + "/api/v1/cms/myquestion";

    /**
     * 知识点
     */
    String API_VHF = HOST + "/api/v1/cms/keypoint";

    /**
     * 笔记
     */
    String API_NOTE = HOST + "/api/v1/cms/note";

    /**
     * 文章列表
     */
    String API_ARTICLE_LIST = HOST + "/api/v1/cms/article";

    /**
     * 题库分类
     */
    String API_EXERCISES_CATEGORY = HOST + "/api/v1/cms/category";

    /**
     * 文章详情
     */
    String API_ARTICLE_DETAIL = HOST + "/api/v1/cms/articleshow";

    /**
     * 意见反馈
     */
    String API_FEED_BACK = HOST + "/api/v1/system/feedback";

    /**
     * 我的回复
     */
    String API_MY_COMMENT = HOST + "/api/v1/user/mycomment";

    /**
     * 收藏
     */
    String API_COLLECTION = HOST + "/api/v1/cms/favorite";

    /**
     * 粉丝列表
     */
    String API_FNAS_LIST = HOST + "/api/v1/user/fanslist";

    /**
     * 关注用户
     */
    String API_USER_FOLLOW = HOST + "/api/v1/user/follow";

    /**
     * 话题列表
     */
    String API_TAG_LIST = HOST + "/api/v1/qz/columnlist";

    /**
     * 关注话题
     */
    String API_FOLLOW_TAG = HOST + "/api/v1/qz/followtag";

    /**
     * 热门帖子列表
     */
    String API_HOT_POST_LIST = HOST + "/api/v1/qz/articlelist";
    /**
     * 帖子详情
     */
    String API_POST_DETAIL = HOST + "/api/v1/qz/article";

    /**
     * 发布帖子
     */
    String API_RELEASE_POST = HOST + "/api/v1/qz/articlepost";

    /**
     * 关注的圈子
     */
    String API_FOLLOW_CIRCLE = HOST + "/api/v1/qz/columnfavorite";
    /**
     * 帖子点赞
     */
    String API_POST_PRAISE = HOST + "/api/v1/qz/articlelike";

    /**
     * 评论列表
     */
    String API_POST_COMMENT = HOST + "/api/v1/qz/comment";

    /**
     * 评论点赞
     */
    String API_COMMENT_PRAISE = HOST + "/api/v1/qz/commentlike";

    /**
     * 添加评论
     */
    String API_COMMIT_COMMENT= HOST + "/api/v1/qz/commentpost";
    //------------------------------------圈子数据源---------------------------------------



}
