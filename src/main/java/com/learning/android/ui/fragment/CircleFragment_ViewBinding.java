/*
 * Gives CircleFragment its tab strip and its pager from the fragment's root view, and clears both
 * in unbind().
 */
package com.learning.android.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.learning.android.R;
import com.learning.android.ui.view.CircleTabLayout;

/**
 * Binds the @BindView fields of CircleFragment; unbind() clears them again.
 */
public class CircleFragment_ViewBinding<T extends CircleFragment> implements Unbinder {
    protected T target;

    @UiThread
    public CircleFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Both lookups are required: each throws if its id is absent or the view has another type,
        // and a failure on the tab layout stops before mViewPager is assigned.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.vw_tab_layout, "field 'mTabLayout'", CircleTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.navigate_view_pager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Both fields are cleared together, so code still reading mTabLayout or mViewPager after
        // unbind() gets null.
        target.mTabLayout = null;
        target.mViewPager = null;

        this.target = null;
    }
}
