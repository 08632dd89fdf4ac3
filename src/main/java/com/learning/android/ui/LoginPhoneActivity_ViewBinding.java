/*
 * Connects LoginPhoneActivity to its inflated layout. The constructor writes the two input layouts
 * into the activity's package-private fields and gives four views debouncing click listeners that
 * all forward to target.onClick. unbind undoes this: it nulls the activity fields, detaches each
 * listener and drops every reference. Because target is cleared at the end, a second unbind throws
 * IllegalStateException.
 */
package com.learning.android.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.learning.android.R;
import com.learning.android.ui.view.LoginInputLayout;

public class LoginPhoneActivity_ViewBinding<T extends LoginPhoneActivity> implements Unbinder {
    /**
     * Set to null by unbind; the null value is what marks the bindings as already cleared.
     */
    protected T target;

    /**
     * The clickable views are kept only so unbind can remove their listeners later.
     */
    private View registerView;
    private View loginView;
    private View forgetPasswordView;
    private View loginQuickView;

    @UiThread
    public LoginPhoneActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view is of another type; the
        // description string names the field in that error.
        target.mAccountInputView = Utils.findRequiredViewAsType(source, R.id.vw_account, "field 'mAccountInputView'", LoginInputLayout.class);
        target.mPasswordInputView = Utils.findRequiredViewAsType(source, R.id.vw_password, "field 'mPasswordInputView'", LoginInputLayout.class);
        registerView = Utils.findRequiredView(source, R.id.tv_register, "method 'onClick'");
        // The debouncing listener drops repeated taps in quick succession, so a double tap on
        // login does not start two requests.
        registerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        loginView = Utils.findRequiredView(source, R.id.tv_login, "method 'onClick'");
        loginView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        forgetPasswordView = Utils.findRequiredView(source, R.id.tv_forget_password, "method 'onClick'");
        forgetPasswordView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        loginQuickView = Utils.findRequiredView(source, R.id.tv_login_quick, "method 'onClick'");
        loginQuickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads the field into a local first so the null check and the clearing below work on the
        // same reference.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mAccountInputView = null;
        target.mPasswordInputView = null;

        registerView.setOnClickListener(null);
        registerView = null;
        loginView.setOnClickListener(null);
        loginView = null;
        forgetPasswordView.setOnClickListener(null);
        forgetPasswordView = null;
        loginQuickView.setOnClickListener(null);
        loginQuickView = null;

        // Cleared last; the earlier steps still need target to reach the activity fields.
        this.target = null;
    }
}
