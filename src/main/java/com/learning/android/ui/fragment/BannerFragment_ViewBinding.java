/*
 * Connects BannerFragment to the banner ImageView in the fragment's inflated layout, and lets
 * unbind() drop that link.
 */
package com.learning.android.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.learning.android.R;

/**
 * Binds the @BindView fields of BannerFragment; unbind() clears them again.
 */
public class BannerFragment_ViewBinding<T extends BannerFragment> implements Unbinder {
    protected T target;

    @UiThread
    public BannerFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mBannerIv = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'mBannerIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Setting target to null below is what makes a second unbind() land here and throw, so
        // each binding is released exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Dropping the reference means the fragment no longer holds its old view after unbind().
        target.mBannerIv = null;

        this.target = null;
    }
}
