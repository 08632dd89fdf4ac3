/*
 * Binds MainActivity's radio group from the inflated source view and releases it on unbind(); the
 * binding allows just one unbind.
 */
package com.learning.android.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.learning.android.R;

/**
 * Binds the @BindView fields of MainActivity; unbind() clears them again.
 */
public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
    protected T target;

    @UiThread
    public MainActivity_ViewBinding(T target, View source) {
        this.target = target;

        // vw_radio_group must exist in source and be a RadioGroup, otherwise IllegalStateException
        // is thrown.
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.vw_radio_group, "field 'mRadioGroup'", RadioGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRadioGroup = null;

        // From here on target is null, so another unbind() throws.
        this.target = null;
    }
}
