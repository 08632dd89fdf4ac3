/*
 * Binds UserInfoSignEditActivity's EditText and counter to views in source and sends clicks on the
 * delete_all view to the activity's click method, reversing all of it in unbind(). A missing view
 * fails at bind time with an exception naming the quoted field or method.
 */
package com.learning.android.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.learning.android.R;

public class UserInfoSignEditActivity_ViewBinding<T extends UserInfoSignEditActivity> implements Unbinder {
    protected T target;
    /**
     * Keeps the delete_all view only so unbind() can detach its listener, because the target has
     * no field for it.
     */
    private View view2131689605;

    @UiThread
    public UserInfoSignEditActivity_ViewBinding(final T target, View source) {
        this.target = target;
        target.mEditText = Utils.findRequiredViewAsType(source, R.id.sign_et, "field 'mEditText'", EditText.class);
        target.mTextNum = Utils.findRequiredViewAsType(source, R.id.text_sum, "field 'mTextNum'", TextView.class);
        View vieworg1;
        vieworg1 = Utils.findRequiredView(source, R.id.delete_all, "method 'click'");
        view2131689605 = vieworg1;
        vieworg1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of unbind(), so calling it twice throws here instead of
        // touching the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mEditText = null;
        target.mTextNum = null;

        // The listener holds target, so it is detached before the view slot is cleared.
        view2131689605.setOnClickListener(null);
        view2131689605 = null;

        this.target = null;
    }
}
