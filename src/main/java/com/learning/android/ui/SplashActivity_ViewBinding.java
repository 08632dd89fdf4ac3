/*
 * Assigns the view with id splash_image from the source view to the activity's field, and nulls it
 * again on unbind.
 */
package com.learning.android.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.learning.android.R;

public class SplashActivity_ViewBinding<T extends SplashActivity> implements Unbinder {
    protected T target;

    @UiThread
    public SplashActivity_ViewBinding(T target, View source) {
        this.target = target;
        // findRequiredView fails, naming the quoted field, when the id is absent from the source
        // view.
        target.mSplashView = Utils.findRequiredView(source, R.id.splash_image, "field 'mSplashView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // unbind may run only once; a second call finds target null and throws.
        if (target != null) {
            target.mSplashView = null;
            this.target = null;
            return;
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }

    }
}
