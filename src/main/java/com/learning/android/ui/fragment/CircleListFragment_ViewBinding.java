/*
 * The constructor writes target.mRecyclerView directly, so that field in CircleListFragment cannot
 * be private, and the binding sits in the same package for that access.
 */
package com.learning.android.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.learning.android.R;

/**
 * Binds the @BindView fields of CircleListFragment; unbind() clears them again.
 */
public class CircleListFragment_ViewBinding<T extends CircleListFragment> implements Unbinder {
    protected T target;

    @UiThread
    public CircleListFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if recycler_view is missing from source or is not a RecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second release, because target is set to null at the end of this
        // method.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;

        this.target = null;
    }
}
