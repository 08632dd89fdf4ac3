/*
 * Binds GuideActivity's ViewPager from the source view, and unbind() clears both that field and
 * this binding's target, so it cannot be unbound again.
 */
package com.learning.android.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.learning.android.R;

/**
 * Binds the @BindView fields of GuideActivity; unbind() clears them again.
 */
public class GuideActivity_ViewBinding<T extends GuideActivity> implements Unbinder {
    /**
     * Set once by the constructor and nulled by unbind().
     */
    protected T target;

    @UiThread
    public GuideActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Throws IllegalStateException when viewpager is not found under source or is not a
        // ViewPager.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mViewPager = null;

        this.target = null;
    }
}
