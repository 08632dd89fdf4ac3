/*
 * Binds UserInfoNickActivity's EditText and counter fields to views in source and sends clicks on
 * the delete_all view to the activity's onClick. unbind() undoes all three bindings and may run
 * only once, since it clears target and a second call throws.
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

public class UserInfoNickActivity_ViewBinding<T extends UserInfoNickActivity> implements Unbinder {
    protected T target;
    /**
     * Holds the delete_all view only so unbind() can detach its listener; the target has no field
     * for it.
     */
    private View view2131689605;

    @UiThread
    public UserInfoNickActivity_ViewBinding(final T target, View source) {
        this.target = target;
        target.mEditText = Utils.findRequiredViewAsType(source, R.id.nickname_et, "field 'mEditText'", EditText.class);
        target.mTextNum = Utils.findRequiredViewAsType(source, R.id.text_sum, "field 'mTextNum'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.delete_all, "method 'onClick'");
        view2131689605 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mEditText = null;
        target.mTextNum = null;

        // The listener is an anonymous class holding target, so it is removed from the view before
        // the slot is cleared.
        view2131689605.setOnClickListener(null);
        view2131689605 = null;

        this.target = null;
    }
}
