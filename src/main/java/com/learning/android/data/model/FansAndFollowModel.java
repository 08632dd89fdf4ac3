/*
 * Loads a user's paged fans or follow list and sends follow requests, returning each as an
 * Observable that delivers on the Android main thread. setType and setUid should be called before
 * the first load, because getData reads type and uid when it builds each request. The page field
 * is shared state: refresh sets it back to 1 and loadMore advances it, and both then go through
 * getData.
 */
package com.learning.android.data.model;

import com.learning.android.bean.FansAndFollow;
import com.learning.android.bean.FansAndFollowPage;
import com.subcontracting.core.a.e.a_2;
import com.subcontracting.core.b.l;
import com.tiny.volley.core.request.c;
import com.tiny.volley.core.request.e;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

public class FansAndFollowModel {

    /**
     * Sent with every list request. For example, refresh sets it to 1, and two later loadMore
     * calls send 2 and then 3.
     */
    private int page = 1;
    private int pagesize = 20;

    private String type;

    private String uid;

    public void setType(String type){
        this.type = type;
    }

    public void setUid(String uid){
        this.uid = uid;
    }

    /**
     * Field values are read when the request is built, so later changes to page, type or uid do
     * not alter an Observable that has already been returned.
     */
    private Observable<List<FansAndFollow>> getData(){
        c<FansAndFollowPage> request = e.a(FansAndFollowPage.class)
                .a(1)
                .a("https://app.example/api/v1/user/fanslist")
                .a("token", l.a("token"))
                .a("uid", uid)
                .a("type", type)
                .a("page", page)
                .a("pagesize", pagesize)
                .b();
        // Wrappers that are null or have a null d are dropped, then null pages are dropped, and
        // only the page's list is emitted.
        return a_2.a.a(request)
                .filter(wrapper->wrapper!=null && wrapper.d!=null)
                .map(wrapper ->wrapper.b())
                .filter(page ->page!=null)
                .map(page -> page.getList())
                .observeOn(AndroidSchedulers.mainThread());
    }
    // 关注好友
    public Observable<String> follow(String id, String flag){
        // id and flag are sent unchanged as the id and cancel parameters, and the string from
        // wrapper.b() is emitted.
        c<String> request = e.a(String.class)
                .a(1)
                .a("https://app.example/api/v1/user/follow")
                .a("token", l.a("token"))
                .a("id", id)
                .a("cancel", flag)
                .b();
        return a_2.a.a(request)
                .filter(wrapper->wrapper!=null && wrapper.d!=null)
                .map(wrapper -> wrapper.b())
                .observeOn(AndroidSchedulers.mainThread());
    }


    public Observable<List<FansAndFollow>> loadMore(){
        // The increment comes before getData, so the request built there carries the new page
        // number.
        page++;
        return getData();
    }

    public Observable<List<FansAndFollow>> refresh(Action0 action){
        page = 1;
        return getData()
                .doOnNext(list -> action.call());
    }
}
