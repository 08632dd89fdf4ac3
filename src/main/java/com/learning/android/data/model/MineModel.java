/*
 * Fetches pages of the user's question list for a given type, with one page counter shared across
 * calls. Each public method adjusts page first. getData then reads page, pagesize and l.a("token")
 * while building the request, so the values sent are fixed when the method is called, not when the
 * Observable is subscribed.
 */
package com.learning.android.data.model;

import com.learning.android.bean.SubjectPage;
import com.subcontracting.core.a.e.a_2;
import com.subcontracting.core.b.l;
import com.tiny.volley.core.request.c;
import com.tiny.volley.core.request.e;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

public class MineModel {
    private int page = 1;
    private int pagesize = 20;

    private Observable<SubjectPage> getData(String type, String action) {
        c<SubjectPage> request = e.a(SubjectPage.class)
                .a(1)
                .a("http://learning.example/api/v1/cms/myquestion")
                .a("token", l.a("token"))
                .a("type", type)
                .a("page", page)
                .a("action", action)
                .a("pagesize", pagesize)
                .b();

        return a_2.a
                .a(request)
                .filter(response -> response != null)
                .map(response -> response.b())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends action "clear" with the current page, which is not reset. The callback is added after
     * observeOn, so it runs on the main thread before the subscriber sees the page.
     */
    public Observable<SubjectPage> clear(String type, Action0 action) {
        return getData(type, "clear")
                .doOnNext(subjectPage -> action.call());
    }


    public Observable<SubjectPage> loadMore(String type) {
        // The page advances even if the result is never subscribed or fails. A refresh followed by
        // two loadMore calls sends pages 1, 2 and 3.
        page++;
        return getData(type, "");
    }

    public Observable<SubjectPage> refresh(Action0 action, String type) {
        page = 1;
        return getData(type, "")
                .doOnNext(subjectPage -> action.call());
    }
}
