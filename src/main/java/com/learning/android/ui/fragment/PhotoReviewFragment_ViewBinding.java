/*
 * Gives PhotoReviewFragment its zoomable PhotoView from the layout; unbind() sets it back to null.
 */
package com.learning.android.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.learning.android.R;
import com.github.chrisbanes.photoview.PhotoView;

/**
 * Binds the @BindView fields of PhotoReviewFragment; unbind() clears them again.
 */
public class PhotoReviewFragment_ViewBinding<T extends PhotoReviewFragment> implements Unbinder {
    protected T target;

    @UiThread
    public PhotoReviewFragment_ViewBinding(T target, View source) {
        this.target = target;

        // image_view must be a PhotoView in the layout; a plain ImageView there fails the type
        // check and throws.
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'mImageView'", PhotoView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind() twice throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mImageView = null;

        this.target = null;
    }
}
