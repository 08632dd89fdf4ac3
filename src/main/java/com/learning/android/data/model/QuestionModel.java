/*
 * Pages through the questions of the category set with setCid. refresh restarts at page 1 and
 * loadMore moves on to the next page. Both share one request that drops null replies, unwraps the
 * page's list and delivers it on the Android main thread.
 */
package com.learning.android.data.model;

import com.learning.android.bean.Question;
import com.learning.android.bean.QuestionPage;
import com.subcontracting.core.a.e.RequestClient;
import com.subcontracting.core.b.Prefs;
import com.tiny.volley.core.request.Request;
import com.tiny.volley.core.request.RequestBuilder;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

public class QuestionModel {

    private String cid;
    /**
     * Page used by the next request; only refresh and loadMore change it.
     */
    private int page = 1;
    private int pagesize = 20;

    private Observable<List<Question>> getQuestionList() {
        Request<QuestionPage> request = RequestBuilder.of(QuestionPage.class)
                .setMethod(1)
                .setUrl("https://api.example/api/v1/ask/questionlist")
                .addParam("token", Prefs.get("token"))
                .addParam("cid", cid)
                .addParam("page", page)
                .addParam("pagesize", pagesize)
                .build();
        return RequestClient.client.request(request)
                .filter(result -> result != null && result.data != null)
                .map(result -> result.getResult())
                .map(questionPage -> questionPage.getList())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<List<Question>> loadMore() {
        // The page moves forward before the request, so the first loadMore after refresh asks for
        // page 2. The counter stays moved forward even if that request emits nothing.
        page++;
        return getQuestionList();
    }

    public Observable<List<Question>> refresh(Action0 done) {
        page = 1;
        // doOnNext comes after the switch to the main thread, so done runs there once per emitted
        // list, and it does not run when the reply is filtered out or fails.
        return getQuestionList().doOnNext(result -> done.call());
    }

    public void setCid(String cid) {
        this.cid = cid;
    }
}
