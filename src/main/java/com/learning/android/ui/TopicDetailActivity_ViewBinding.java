/*
 * Connects TopicDetailActivity's annotated fields and click handler to views found under a given
 * root view. The constructor looks up each required view, assigns it to the target's field, and
 * attaches debouncing listeners to the two mode buttons that call target.onClick. unbind reverses
 * this by clearing the fields and listeners, and it works once only, since a second call finds
 * target null and throws.
 */
package com.learning.android.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.learning.android.R;
import com.learning.android.ui.view.TopicDetailItemLayout;

public class TopicDetailActivity_ViewBinding<T extends TopicDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Held so unbind can detach the listener from the test mode button.
     */
    private View view2131689711;

    /**
     * Held so unbind can detach the listener from the practice mode button.
     */
    private View view2131689712;

    @UiThread
    public TopicDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when the id is missing or the view has another type, naming
        // the quoted field in its message.
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
        target.mScoreCountItemView = Utils.findRequiredViewAsType(source, R.id.vw_count_score, "field 'mScoreCountItemView'", TopicDetailItemLayout.class);
        target.mTypeItemView = Utils.findRequiredViewAsType(source, R.id.vw_item_type, "field 'mTypeItemView'", TopicDetailItemLayout.class);
        target.mMakeItemView = Utils.findRequiredViewAsType(source, R.id.vw_item_make, "field 'mMakeItemView'", TopicDetailItemLayout.class);
        target.mCollectionItemView = Utils.findRequiredViewAsType(source, R.id.vw_item_collection, "field 'mCollectionItemView'", TopicDetailItemLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_test_mode, "method 'onClick'");
        view2131689711 = view;
        // The debouncing listener filters rapid repeated taps before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_practice_mode, "method 'onClick'");
        view2131689712 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTitleTv = null;
        target.mScoreCountItemView = null;
        target.mTypeItemView = null;
        target.mMakeItemView = null;
        target.mCollectionItemView = null;

        view2131689711.setOnClickListener(null);
        view2131689711 = null;
        view2131689712.setOnClickListener(null);
        view2131689712 = null;

        // Clearing target last is what makes a repeated unbind throw.
        this.target = null;
    }
}
