// Stand-in for the in-house SDK's database helper base (outside code that can't be had).
package com.subcontracting.core.a.b;

import rx.Observable;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

public class b_2 {

    /** Runs the producer on io when subscribed and emits its result. */
    protected static <T> Observable<T> makeObservable(Func0<T> producer) {
        return Observable.fromCallable(producer::call).subscribeOn(Schedulers.io());
    }
}
