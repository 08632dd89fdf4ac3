/*
 * Attaches QAActivity's view pager and tab layout from the source view and detaches both in
 * unbind(); a binding supports only one unbind.
 */
package com.learning.android.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.learning.android.R;

/**
 * Binds the @BindView fields of QAActivity; unbind() clears them again.
 */
public class QAActivity_ViewBinding<T extends QAActivity> implements Unbinder {
    protected T target;

    @UiThread
    public QAActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Throws IllegalStateException if navigate_view_pager or navigate_tab_layout is absent or
        // has the wrong type; a failure on the pager skips the tab layout lookup.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.navigate_view_pager, "field 'mViewPager'", ViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.navigate_tab_layout, "field 'mTabLayout'", TabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means this binding was already unbound.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mViewPager = null;
        target.mTabLayout = null;

        this.target = null;
    }
}
