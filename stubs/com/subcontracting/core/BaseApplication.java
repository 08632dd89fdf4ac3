// Stand-in for the in-house SDK's application base (outside code that can't be had).
package com.subcontracting.core;

import android.app.Application;
import android.content.Context;

public abstract class BaseApplication extends Application {

    public static Context gContext;

    @Override
    public void onCreate() {
        super.onCreate();
        gContext = this;
        initialize();
    }

    protected void initialize() {
    }
}
