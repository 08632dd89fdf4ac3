/*
 * Assigns the three @BindView fields of InterestSelectActivity from the inflated view and clears
 * them on unbind, under ButterKnife's Unbinder contract.
 */
package com.learning.android.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.learning.android.R;
import com.tiny.tagview.TagView;

public class InterestSelectActivity_ViewBinding<T extends InterestSelectActivity> implements Unbinder {

    /**
     * Held until unbind; null afterwards marks the binding as cleared.
     */
    protected T target;

    @UiThread
    public InterestSelectActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or has another type; the quoted field
        // name goes into that error message.
        target.mMasterRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_master,
                "field 'mMasterRecyclerView'", RecyclerView.class);
        target.mChildRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_child,
                "field 'mChildRecyclerView'", RecyclerView.class);
        target.mTagView = Utils.findRequiredViewAsType(source, R.id.tv_tag_group,
                "field 'mTagView'", TagView.class);
    }

    /**
     * 解绑
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails at once instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mMasterRecyclerView = null;
        target.mChildRecyclerView = null;
        target.mTagView = null;

        this.target = null;
    }
}
