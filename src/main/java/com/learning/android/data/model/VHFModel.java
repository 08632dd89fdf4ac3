/*
 * Loads pages of Subject lists from the keypoint endpoint for the type and cid set beforehand.
 * Each result is an Observable observed on the Android main thread. The page number is instance
 * state: refresh resets it to 1 and loadMore advances it before each query, so setType and setCid
 * must be called first to reach the request.
 */
package com.learning.android.data.model;

import com.learning.android.bean.Subject;
import com.learning.android.bean.SubjectPage;
import com.subcontracting.core.a.e.a_2;
import com.subcontracting.core.b.l;
import com.subcontracting.core.b.p;
import com.tiny.volley.core.request.c;
import com.tiny.volley.core.request.e;
import com.tiny.volley.core.response.b_2;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

public class VHFModel {
    /**
     * Starts at 1, and loadMore increments before requesting, so the first loadMore after
     * construction or refresh asks for page 2.
     */
    private int page = 1;
    private int pagesize = 20;
    private String type;
    private String cid;

    private Observable<List<Subject>> getData() {
        c<SubjectPage> request = e.a(SubjectPage.class)
                .a(1)
                .a("https://api.example/api/v1/cms/keypoint")
                .a("token", l.a("token"))
                .a("group", type)
                .a("cid", cid)
                .a("page", page)
                .a("pagesize", pagesize)
                .b();
        // Null responses and lists rejected by p.a are filtered out, so those cases emit nothing
        // instead of an error.
        return a_2.a
                .a(request)
                .filter(response -> response != null)
                .map(b_2::b)
                .map(SubjectPage::getList)
                .filter(list -> p.a(list))
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<List<Subject>> loadMore() {
        // The page is advanced before the request is built, whether or not that request later
        // succeeds.
        ++page;
        return getData();
    }

    public Observable<List<Subject>> refresh(Action0 callback) {
        page = 1;
        // The callback runs after page is reset and once for each list that passes the filters, so
        // it is skipped when nothing is emitted.
        return getData().doOnNext(list -> callback.call());
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }
}
