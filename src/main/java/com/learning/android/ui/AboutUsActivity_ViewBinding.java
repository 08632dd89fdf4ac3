/*
 * Connects AboutUsActivity's onClick to the service_declared view. The constructor finds the view
 * in source and attaches a debounced listener that forwards to target.onClick, and unbind detaches
 * it. Each binding may be unbound only once.
 */
package com.learning.android.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.learning.android.R;

public class AboutUsActivity_ViewBinding<T extends AboutUsActivity> implements Unbinder {

    protected T target;
    private View serviceDeclaredView;

    @UiThread
    public AboutUsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredView throws with a message naming the onClick method if the layout lacks
        // service_declared.
        serviceDeclaredView = Utils.findRequiredView(source, R.id.service_declared, "method 'onClick'");
        // The debouncing listener keeps a quick double tap from reaching onClick twice.
        serviceDeclaredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        final T target = this.target;
        // target is nulled at the end of unbind, so null here means unbind already ran.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Removing the listener drops the view's path to the activity captured in the anonymous
        // class.
        serviceDeclaredView.setOnClickListener(null);
        serviceDeclaredView = null;

        this.target = null;
    }
}
