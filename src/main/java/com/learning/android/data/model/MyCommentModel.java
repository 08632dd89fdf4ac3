/*
 * Loads the user's comments of the type set by setType, twenty per page, and emits only each
 * page's list. setType must be called before refresh or loadMore, because mType is read when the
 * request is built. The page number is likewise captured at call time.
 */
package com.learning.android.data.model;

import com.learning.android.bean.MyComment;
import com.learning.android.bean.MyCommentPage;
import com.subcontracting.core.a.e.a_2;
import com.subcontracting.core.b.l;
import com.tiny.volley.core.request.c;
import com.tiny.volley.core.request.e;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

public class MyCommentModel {
    private String mType;
    private int page = 1;
    private int pagesize = 20;

    private Observable<List<MyComment>> getCommentList() {
        c<MyCommentPage> request = e.a(MyCommentPage.class)
                .a(1)
                .a("http://learning.example/api/v1/user/mycomment")
                .a("token", l.a("token"))
                .a("type", mType)
                .a("page", page)
                .a("pagesize", pagesize)
                .b();

        return a_2.a
                .a(request)
                .filter(response -> response != null && response.d != null)
                .map(response -> response.b())
                .map(page -> page.getList())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<List<MyComment>> loadMore() {
        page++;
        return getCommentList();
    }

    /**
     * The callback is added after observeOn, so it runs on the main thread just before the
     * subscriber receives the first-page list.
     */
    public Observable<List<MyComment>> refresh(Action0 action) {
        page = 1;
        return getCommentList()
                .doOnNext(list -> action.call());
    }

    public void setType(String type) {
        mType = type;
    }
}
