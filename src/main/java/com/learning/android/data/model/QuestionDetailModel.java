/*
 * Fetches one question's detail for the id given to setId, using the stored token. A null reply or
 * null data ends the stream without emitting, and any result arrives on the Android main thread.
 */
package com.learning.android.data.model;

import com.learning.android.bean.QuestionDetail;
import com.subcontracting.core.a.e.RequestClient;
import com.subcontracting.core.b.Prefs;
import com.tiny.volley.core.request.Request;
import com.tiny.volley.core.request.RequestBuilder;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class QuestionDetailModel {

    private String id;

    public Observable<QuestionDetail> getQuestionDetail() {
        // id is read when this method runs, not at subscription, so setId must be called first.
        Request<QuestionDetail> request = RequestBuilder.of(QuestionDetail.class)
                .setMethod(1)
                .setUrl("https://api.example/api/v1/ask/question")
                .addParam("token", Prefs.get("token"))
                .addParam("id", id)
                .build();
        return RequestClient.client.request(request)
                .filter(result -> result != null && result.data != null)
                .map(result -> result.getResult())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public void setId(String id) {
        this.id = id;
    }
}
