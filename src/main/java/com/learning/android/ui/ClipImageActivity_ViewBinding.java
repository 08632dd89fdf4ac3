/*
 * Finds the square clip image view under the source root and assigns it to ClipImageActivity's
 * field; unbind() sets that field back to null and can be called only once.
 */
package com.learning.android.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.learning.android.R;
import com.subcontracting.core.ui.widget.ClipSquareImageView;

/**
 * Binds the @BindView fields of ClipImageActivity; unbind() clears them again.
 */
public class ClipImageActivity_ViewBinding<T extends ClipImageActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ClipImageActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Throws IllegalStateException if image_view is absent from source or is not a
        // ClipSquareImageView.
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'mImageView'", ClipSquareImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // This check is what a second unbind() call fails on.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mImageView = null;

        this.target = null;
    }
}
