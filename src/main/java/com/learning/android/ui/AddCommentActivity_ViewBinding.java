/*
 * Extends the parent binding with the comment input field, picture layout and comment image, and
 * nulls them on unbind after the parent's own clearing.
 */
package com.learning.android.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.learning.android.R;

public class AddCommentActivity_ViewBinding<T extends AddCommentActivity> extends AbsCommentActivity_ViewBinding<T> {
    @UiThread
    public AddCommentActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.mInputEditTv = Utils.findRequiredViewAsType(source, R.id.edit_input, "field 'mInputEditTv'", EditText.class);
        target.mShowPicLayout = Utils.findRequiredView(source, R.id.layout_pic, "field 'mShowPicLayout'");
        target.mCommentIv = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'mCommentIv'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Read before super.unbind() because the parent sets this.target to null; the three
        // assignments below depend on this local copy.
        T target = this.target;
        // Throws if the binding was already cleared, before these fields are touched.
        super.unbind();
        target.mInputEditTv = null;
        target.mShowPicLayout = null;
        target.mCommentIv = null;
    }
}
