/*
 * Fetches one article by aid and cid, both set beforehand through the setters, and emits the
 * parsed Article on the Android main thread.
 */
package com.learning.android.data.model;

import com.learning.android.bean.Article;
import com.subcontracting.core.a.e.a_2;
import com.subcontracting.core.b.l;
import com.tiny.volley.core.request.c;
import com.tiny.volley.core.request.e;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class ArticleDetailModel {
    private String aid;
    private String cid;

    public ArticleDetailModel() { }

    /**
     * aid and cid are read at call time; if unset they are passed to the builder as null.
     */
    public Observable<Article> getArcitleDetail() {
        c<Article> request = e.a(Article.class)
                                         .a(1)
                                         .a("http://app.example/api/v1/cms/articleshow")
                                         .a("token" ,
                                            l.a("token"))
                                         .a("id", aid)
                                         .a("cid", cid)
                                         .b();

        // Responses that are null or have a null d field are filtered out, so the subscriber then
        // gets no item rather than an error.
        return a_2.a.a(request)
                       .filter( response -> response != null && response.d != null)
                       .map( response -> response.b())
                       .observeOn(AndroidSchedulers.mainThread());
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }
}
