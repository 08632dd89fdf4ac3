/*
 * Sets FeedbackActivity's text input from the source view on construction and clears it in
 * unbind(); calling unbind() twice throws.
 */
package com.learning.android.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.learning.android.R;

/**
 * Binds the @BindView fields of FeedbackActivity; unbind() clears them again.
 */
public class FeedbackActivity_ViewBinding<T extends FeedbackActivity> implements Unbinder {
    protected T target;

    @UiThread
    public FeedbackActivity_ViewBinding(T target, View source) {
        this.target = target;

        // A layout without edit_input, or with a view there that is not an EditText, raises
        // IllegalStateException here instead of leaving mEditText null.
        target.mEditText = Utils.findRequiredViewAsType(source, R.id.edit_input, "field 'mEditText'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mEditText = null;

        // Marks this binding as cleared.
        this.target = null;
    }
}
