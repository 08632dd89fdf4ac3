/*
 * Looks up ImageHolder's photo and caption views in its item view when the binding is built, and
 * releases them in unbind(), which may run only once.
 */
package com.learning.android.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.learning.android.R;
import com.learning.android.ui.widget.FeedPhotoView;

/**
 * Binds the @BindView fields of PostDetailAdapter.ImageHolder; unbind() clears them again.
 */
public class PostDetailAdapter$ImageHolder_ViewBinding<T extends PostDetailAdapter.ImageHolder> implements Unbinder {
    protected T target;

    @UiThread
    public PostDetailAdapter$ImageHolder_ViewBinding(T target, View source) {
        this.target = target;

        // If iv_content is missing, or is not a FeedPhotoView, this throws with the field name in
        // the message, so a layout change shows up when the holder is bound.
        target.mContentIv = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'mContentIv'", FeedPhotoView.class);
        target.mDescTv = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mDescTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mContentIv = null;
        target.mDescTv = null;

        this.target = null;
    }
}
