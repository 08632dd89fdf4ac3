/*
 * A bottom-anchored, full-width dialog for acting on a comment. It offers copy and reply actions
 * whose click handling the caller supplies, and a cancel action that dismisses it. Touching
 * outside the dialog also cancels it.
 */
package com.learning.android.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.learning.android.R;

public class CommentDialog extends Dialog {

    private TextView mCopyTv;
    private TextView mReplyTv;

    public CommentDialog(@NonNull Context context) {
        super(context, R.style.BottomDialog);
        setContentView(R.layout.vw_comment_dialog);
        Window window = getWindow();
        // MATCH_PARENT width makes the dialog span the full window width, and WRAP_CONTENT lets
        // its height follow the content.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomDialog_Animation);
        setCanceledOnTouchOutside(true);
        mCopyTv = (TextView) findViewById(R.id.tv_copy);
        mReplyTv = (TextView) findViewById(R.id.tv_reply);
        findViewById(R.id.tv_cancel).setOnClickListener(vw -> dismiss());

    }

    /**
     * Replaces any earlier copy listener. Only the cancel action dismisses the dialog by itself,
     * so this listener must call dismiss if the dialog should close.
     */
    public void setOnCopyClickListener(View.OnClickListener listener) {
        mCopyTv.setOnClickListener(listener);
    }

    public void setOnReplyClickListener(View.OnClickListener listener) {
        mReplyTv.setOnClickListener(listener);
    }
}
