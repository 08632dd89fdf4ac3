// Stand-in for the in-house SDK's event bus (outside code that can't be had).
package com.subcontracting.core.a.d;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.subcontracting.core.BaseApplication;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * String key to rx Observable. Every post is delivered on the main thread (at once when posted
 * there) to every live subscriber of its key. A subscriber asking for a type that the posted value
 * is not gets null, so "something happened" listeners still run. Subscriptions end when their host
 * (Activity or support Fragment) is destroyed.
 */
public final class m {

    private static final Map<String, Subject<Object, Object>> sSubjects = new HashMap<>();
    private static Context sContext;

    private m() {
    }

    private static synchronized Subject<Object, Object> subject(String event) {
        // The subjects belong to the running application: a new one starts with none.
        if (sContext != BaseApplication.gContext) {
            sSubjects.clear();
            sContext = BaseApplication.gContext;
        }
        Subject<Object, Object> s = sSubjects.get(event);
        if (s == null) {
            s = new SerializedSubject<>(PublishSubject.create());
            sSubjects.put(event, s);
        }
        return s;
    }

    public static void a(String event, Object payload) {
        Subject<Object, Object> s = subject(event);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            s.onNext(payload);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> s.onNext(payload));
        }
    }

    public static <T> Observable<T> a(Object host, String event, Class<T> type) {
        Observable<T> values = subject(event).map(o -> type.isInstance(o) ? type.cast(o) : null);
        PublishSubject<Object> end = PublishSubject.create();
        if (host instanceof Activity) {
            Activity activity = (Activity) host;
            if (activity.isDestroyed()) {
                return Observable.empty();
            }
            activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override public void onActivityCreated(Activity a, Bundle b) { }
                @Override public void onActivityStarted(Activity a) { }
                @Override public void onActivityResumed(Activity a) { }
                @Override public void onActivityPaused(Activity a) { }
                @Override public void onActivityStopped(Activity a) { }
                @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
                @Override public void onActivityDestroyed(Activity a) {
                    if (a == activity) {
                        a.getApplication().unregisterActivityLifecycleCallbacks(this);
                        end.onNext(a);
                    }
                }
            });
        } else if (host instanceof Fragment && ((Fragment) host).getFragmentManager() != null) {
            Fragment fragment = (Fragment) host;
            FragmentManager fm = fragment.getFragmentManager();
            fm.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
                @Override
                public void onFragmentDestroyed(FragmentManager f, Fragment fr) {
                    if (fr == fragment) {
                        f.unregisterFragmentLifecycleCallbacks(this);
                        end.onNext(fr);
                    }
                }
            }, false);
        }
        return values.takeUntil(end);
    }
}
