/*
 * Binds the recycler view, refresh layout and pay-ask text view from the source view to the
 * activity's fields. Clicks on the pay-ask view go to the activity's onClick through a debouncing
 * listener. payAskView keeps that view so unbind can detach the listener. unbind nulls every field
 * and may run only once, throwing on a second call.
 */
package com.learning.android.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.learning.android.R;
import com.subcontracting.core.ui.widget.SwipeRefreshLayout;

public class TeacherInfoActivity_ViewBinding<T extends TeacherInfoActivity> implements Unbinder {
    private View payAskView;
    protected T target;

    @UiThread
    public TeacherInfoActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        // One view serves as both the bound field and the click source, so it is looked up once
        // and then cast to TextView.
        View view = Utils.findRequiredView(source, R.id.tv_pay_ask, "field 'mPayAskTv' and method 'onClick'");
        target.mPayAskTv = Utils.castView(view, R.id.tv_pay_ask, "field 'mPayAskTv'", TextView.class);
        payAskView = view;
        // The debouncing listener ignores clicks that arrive in quick succession before passing
        // one to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
        target.mPayAskTv = null;
        // Detaching the listener drops the anonymous class's hold on the target activity.
        payAskView.setOnClickListener(null);
        payAskView = null;
        this.target = null;
    }
}
