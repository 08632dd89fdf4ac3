/*
 * Fills AbsCommentActivity's three view fields and connects iv_delete and vw_select_pic to its
 * onClick through debounced listeners. unbind reverses both steps and clears target, so it may be
 * called only once per binding.
 */
package com.learning.android.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.learning.android.R;

public class AbsCommentActivity_ViewBinding<T extends AbsCommentActivity> implements Unbinder {

    protected T target;
    private View deleteView;
    private View selectPicView;

    @UiThread
    public AbsCommentActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup throws with the quoted field name if the view is missing or of the wrong
        // type, so act_comment_input must keep these ids and types.
        target.mInputEditTv = Utils.findRequiredViewAsType(source, R.id.edit_input, "field 'mInputEditTv'", EditText.class);
        target.mShowPicLayout = Utils.findRequiredView(source, R.id.layout_pic, "field 'mShowPicLayout'");
        target.mCommentIv = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'mCommentIv'", ImageView.class);
        // Both click views forward to the same target.onClick, which tells them apart by view id.
        deleteView = Utils.findRequiredView(source, R.id.iv_delete, "method 'onClick'");
        deleteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        selectPicView = Utils.findRequiredView(source, R.id.vw_select_pic, "method 'onClick'");
        selectPicView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of unbind, so null here means a second call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }


        // The fields are cleared so the activity no longer refers to views of the unbound layout.
        target.mInputEditTv = null;
        target.mShowPicLayout = null;
        target.mCommentIv = null;

        // The listeners capture target, so removing them keeps the views from holding the
        // activity.
        deleteView.setOnClickListener(null);
        deleteView = null;
        selectPicView.setOnClickListener(null);
        selectPicView = null;

        this.target = null;
    }
}
