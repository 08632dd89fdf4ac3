/*
 * Fills CommentHeaderHolder's title field from its item view when the binding is built, and
 * unbind() later empties it; the two steps run once each, in that order.
 */
package com.learning.android.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.learning.android.R;

/**
 * Binds the @BindView fields of PostDetailAdapter.CommentHeaderHolder; unbind() clears them again.
 */
public class PostDetailAdapter$CommentHeaderHolder_ViewBinding<T extends PostDetailAdapter.CommentHeaderHolder> implements Unbinder {
    protected T target;

    @UiThread
    public PostDetailAdapter$CommentHeaderHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Throws, naming mTitleTv in the message, if the layout has no tv_comment_title or that
        // view is not a TextView.
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_comment_title, "field 'mTitleTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTitleTv = null;

        this.target = null;
    }
}
