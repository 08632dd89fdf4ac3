/*
 * Fills VideoDetailFragment's two package-private TextView fields from a root view by id, and
 * clears them again on unbind; ButterKnife.bind in that fragment runs this constructor.
 */
package com.learning.android.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.learning.android.R;

public class VideoDetailFragment_ViewBinding<T extends VideoDetailFragment> implements Unbinder {
    protected T target;

    @UiThread
    public VideoDetailFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view is not a TextView, and
        // the quoted field name goes into that error message.
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field \'mTitleTv\'", TextView.class);
        target.mContentTv = Utils.findRequiredViewAsType(source, R.id.tv_content, "field \'mContentTv\'", TextView.class);
    }

    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one set target to null.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.mTitleTv = null;
            target.mContentTv = null;
            this.target = null;
        }
    }
}
