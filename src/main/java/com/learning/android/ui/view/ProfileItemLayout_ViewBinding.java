/*
 * ButterKnife binding for ProfileItemLayout: the constructor assigns the iv_top ImageView and the
 * tv_content TextView from source to the target's fields, and unbind clears them.
 */
package com.learning.android.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.learning.android.R;

public class ProfileItemLayout_ViewBinding<T extends ProfileItemLayout> implements Unbinder {
    protected T target;

    @UiThread
    public ProfileItemLayout_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is absent or the view has another type.
        target.mTopIv = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'mTopIv'", ImageView.class);
        target.mContentTv = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContentTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTopIv = null;
        target.mContentTv = null;

        this.target = null;
    }
}
