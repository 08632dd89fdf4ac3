/*
 * Binds AbsCirclePostListFragment's swipe-refresh layout and recycler view from the fragment's
 * view, and clears both on unbind. Each required lookup throws if its id is missing or the view
 * has another type. unbind may run only once, since a second call finds target null and throws.
 */
package com.learning.android.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.learning.android.R;
import com.subcontracting.core.ui.widget.SwipeRefreshLayout;

/**
 * Binds the @BindView fields of AbsCirclePostListFragment; unbind() clears them again.
 */
public class AbsCirclePostListFragment_ViewBinding<T extends AbsCirclePostListFragment> implements Unbinder {
    /**
     * Non-null only between construction and unbind; null marks the bindings as already cleared.
     */
    protected T target;

    @UiThread
    public AbsCirclePostListFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type.
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing both fields keeps the fragment from holding its views after unbind.
        target.mSwipeRefreshLayout = null;
        target.mRecyclerView = null;

        this.target = null;
    }
}
