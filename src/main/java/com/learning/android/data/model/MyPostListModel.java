/*
 * Loads the post list of the user set by setUid, optionally narrowed to recommended or adopted
 * posts, one page at a time. The uid and flags must be set first, because refresh and loadMore
 * build the request from them and the current page at call time. Each non-null page has its total
 * passed to m.a under a key chosen by the flags. Only its list is then emitted, on the main
 * thread.
 */
package com.learning.android.data.model;

import com.learning.android.bean.Post;
import com.learning.android.bean.PostListPage;
import com.subcontracting.core.a.d.m;
import com.subcontracting.core.a.e.a_2;
import com.subcontracting.core.b.l;
import com.tiny.volley.core.request.c;
import com.tiny.volley.core.request.e;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

public class MyPostListModel {
    private String uid;
    private boolean isRecommend;
    private boolean isAdopt;
    private int page = 1;
    private int pagesize = 20;

    private Observable<List<Post>> getPostList() {
        c<PostListPage> request = e.a(PostListPage.class)
                .a(1)
                .a("http://learning.example/api/v1/qz/articlelist")
                .a("token", l.a("token"))
                .a("id", uid)
                .a("group", "user")
                .a("recommend", isRecommend ? "1" : "")
                .a("in_column", isAdopt ? "1" : "")
                .a("page", page)
                .a("pagesize", pagesize)
                .b();

        return a_2.a
                .a(request)
                .filter(response -> response != null && response.d != null)
                .map(response -> response.b())
                .filter(page -> page != null)
                .doOnNext(page -> postEvent(page))
                .map(page -> page.getList())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // Publishes the total count of recommended or adopted posts
    final void postEvent(PostListPage page) {
        // Recommend is checked first, so with both flags set only post_recommend_num is sent. With
        // neither flag set, nothing is sent.
        if(isRecommend) {
            m.a("post_recommend_num", page.getTotal());
        } else if(isAdopt) {
            m.a("post_adopt_num", page.getTotal());
        }
    }

    public boolean isAdopt() {
        return isAdopt;
    }

    public boolean isRecommend() {
        return isRecommend;
    }

    public Observable<List<Post>> loadMore() {
        page++;
        return getPostList();
    }

    public Observable<List<Post>> refresh(Action0 action) {
        page = 1;
        return getPostList()
                .doOnNext(list -> action.call());
    }

    public void setAdopt(boolean adopt) {
        isAdopt = adopt;
    }

    public void setRecommend(boolean recommend) {
        isRecommend = recommend;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
