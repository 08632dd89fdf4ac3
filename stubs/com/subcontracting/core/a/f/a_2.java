// Stand-in for the in-house SDK's scheduler transformer (outside code that can't be had).
package com.subcontracting.core.a.f;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/** Subscribes on io and observes on the main thread. */
public class a_2<T> implements Observable.Transformer<T, T> {

    @Override
    public Observable<T> call(Observable<T> source) {
        return source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
