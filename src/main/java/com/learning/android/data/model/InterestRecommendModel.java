/*
 * Fetches the recommended article list from the same articlelist endpoint that HomeModel uses, but
 * with id "0" and group "all". page and pagesize are never modified, so each call asks for page 1
 * with 20 posts. A list is emitted on the Android main thread only after null wrappers, a null d
 * and null pages have been dropped.
 */
package com.learning.android.data.model;

import com.learning.android.bean.Post;
import com.learning.android.bean.PostListPage;
import com.subcontracting.core.a.e.a_2;
import com.subcontracting.core.b.l;
import com.tiny.volley.core.request.c;
import com.tiny.volley.core.request.e;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 推荐文章列表数据接口
 */
public class InterestRecommendModel {
    private int page = 1;
    private int pagesize = 20;

    public Observable<List<Post>> getRecommendPostList(){
        c<PostListPage> request = e.a(PostListPage.class)
                .a(1)
                .a("https://app.example/api/v1/qz/articlelist")
                .a("token", l.a("token"))
                .a("id", "0")
                .a("group", "all")
                .a("page", page)
                .a("pagesize", pagesize)
                .b();
        // Each call builds a new request, so a second call repeats the same first-page query.
        return a_2.a.a(request)
                .filter(container -> container!=null && container.d !=null)
                .map(container ->container.b())
                .filter(page -> page!=null)
                .map(page -> page.getList())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
