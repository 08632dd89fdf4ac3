// Stand-in for the in-house SDK's application base (outside code that can't be had).
package com.subcontracting.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

public abstract class BaseApplication extends Application {

    public static Context gContext;

    private static Activity sTopActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        gContext = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, Bundle b) { sTopActivity = a; }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityResumed(Activity a) { sTopActivity = a; }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            @Override public void onActivityDestroyed(Activity a) {
                if (sTopActivity == a) {
                    sTopActivity = null;
                }
            }
        });
        initialize();
    }

    /** The activity created or resumed last and not yet destroyed, or null. */
    public static Activity getTopActivity() {
        return sTopActivity;
    }

    protected void initialize() {
    }
}
