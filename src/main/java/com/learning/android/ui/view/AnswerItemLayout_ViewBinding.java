/*
 * Looks up AnswerItemLayout's text and image views by id within the source view and assigns them
 * to its package-private fields; unbind nulls them and the target, and throws if it is called
 * twice.
 */
package com.learning.android.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.learning.android.R;

public class AnswerItemLayout_ViewBinding<T extends AnswerItemLayout> implements Unbinder {
    protected T target;

    @UiThread
    public AnswerItemLayout_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if either id is missing or the view has the wrong type, naming the field in the
        // message.
        target.mAnswerTv = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field \'mAnswerTv\'", TextView.class);
        target.mAnswerIv = Utils.findRequiredViewAsType(source, R.id.iv_answer, "field \'mAnswerIv\'", ImageView.class);
    }

    @CallSuper
    public void unbind() {
        T target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.mAnswerTv = null;
            target.mAnswerIv = null;
            this.target = null;
        }
    }
}
