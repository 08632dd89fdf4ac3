/*
 * Fetches pages of circle posts as Rx observables that deliver on the Android main thread, either
 * for one tag or as a hot list across all groups. The page and pagesize fields are shared by every
 * request, so loadMore and refresh move a cursor that getHotPostList also reads. setTag must run
 * before loadMore or refresh, because the tag's id is read when the request is built.
 */
package com.learning.android.data.model;

import com.learning.android.bean.PostListPage;
import com.learning.android.bean.Tag;
import com.subcontracting.core.a.e.a_2;
import com.subcontracting.core.b.l;
import com.tiny.volley.core.request.c;
import com.tiny.volley.core.request.e;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

/**
 *
 * 圈子帖子
 */

public class CirclePostListModel {

    /**
     * Current page, counted from 1. refresh sets it back to 1, and loadMore adds one before
     * requesting, so the first loadMore asks for page 2.
     */
    private int page = 1;
    private int pagesize = 20;

    private Tag tag;

    private Observable<PostListPage> getPostListByTag() {
        c<PostListPage> request = e.
            a(PostListPage.class).
            a(1).
            a("http://service.example/api/v1/qz/articlelist").
            a("token", l.a("token")).
            a("id", tag.getId()).
            a("group", "qz").
            a("page", page).
            a("pagesize", pagesize).
            b();
        // Null responses, responses with a null d, and null pages are dropped, so a fetch may
        // complete without emitting.
        return a_2.a.
            a(request).
            filter(response -> response != null && response.d != null).
            map(response -> response.b()).
            filter(postListPage -> postListPage != null).
            observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends id 0, group all and hot 1 with the current page, but never advances page itself.
     */
    public Observable<PostListPage> getHotPostList() {
        c<PostListPage> request = e.
            a(PostListPage.class).
            a(1).
            a("http://service.example/api/v1/qz/articlelist").
            a("token", l.a("token")).
            a("id", "0").
            a("group", "all").
            a("page", page).
            a("pagesize", pagesize).
            a("hot", 1).
            b();
        return a_2.a.
            a(request).
            filter(response -> response != null && response.d != null).
            map(response -> response.b()).
            filter(postListPage -> postListPage != null).
            observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<PostListPage> loadMore() {
        page++;
        return getPostListByTag();
    }

    public Observable<PostListPage> refresh(Action0 action) {
        page = 1;
        return getPostListByTag().
            doOnNext(postListPage -> action.call());
    }

    public void setTag(Tag tag) {
        this.tag = tag;
    }

}
