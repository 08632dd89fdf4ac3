/*
 * Fetches pages of 20 teachers for the category set through setCid. refresh resets the shared page
 * counter to 1 and runs a callback on each emitted list. loadMore advances the counter before
 * requesting the next page.
 */
package com.learning.android.data.model;

import com.learning.android.bean.Teacher;
import com.learning.android.bean.TeacherPage;
import com.subcontracting.core.a.e.a_2;
import com.subcontracting.core.b.l;
import com.tiny.volley.core.request.e;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

public class TeacherModel {

    private String cid;
    private int page = 1;
    private int pagesize = 20;

    /**
     * The request captures cid and page when it is built. Null responses, or ones with a null d
     * field, are filtered out without emitting.
     */
    private Observable<List<Teacher>> getTeacherList() {
        return a_2.a.a(e.a(TeacherPage.class)
                .a(1)
                .a("https://learning-app.example/api/v1/ask/teacherlist")
                .a("token", l.a("token"))
                .a("cid", cid)
                .a("page", page)
                .a("pagesize", pagesize)
                .b())
                .filter(response -> response != null && response.d != null)
                .map(response -> response.b())
                .map(teacherPage -> teacherPage.getList())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public Observable<List<Teacher>> refresh(Action0 action0) {
        this.page = 1;
        return getTeacherList().doOnNext(teachers -> action0.call());
    }

    public Observable<List<Teacher>> loadMore() {
        // The increment comes first, so after a refresh the next call fetches page 2. It is not
        // undone if the request fails.
        ++page;
        return getTeacherList();
    }
}
