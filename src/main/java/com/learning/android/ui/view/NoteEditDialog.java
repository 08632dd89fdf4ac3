/*
 * Centered, wrap-content dialog around an edit field: confirm passes the typed text to the
 * listener and then dismisses, cancel only dismisses, and touching outside does not close it.
 * setText fills the field before it is shown.
 */
package com.learning.android.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import com.learning.android.R;

public class NoteEditDialog extends Dialog {

    private EditText mInputEdit;
    private OnDialogDismissListener mOnDialogDismissListener;

    public NoteEditDialog(@NonNull final Context context) {
        super(context, R.style.BaseDialog);
        setContentView(R.layout.vw_note_edit);
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);//显示在哪个位置
        setCanceledOnTouchOutside(false);//点击框以外区域,是否消失
        mInputEdit = (EditText) findViewById(R.id.edit_input);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // The listener is read at click time, so it may be set after construction; without
            // one, confirm just dismisses.
            if (mOnDialogDismissListener != null) mOnDialogDismissListener.onDismiss(mInputEdit.getText().toString());
            dismiss();
        });
    }

    public interface OnDialogDismissListener {
        void onDismiss(String text);
    }

    public void setOnDialogDismissListener(OnDialogDismissListener onDialogDismissListener) {
        mOnDialogDismissListener = onDialogDismissListener;
    }

    public void setText(String text) {
        mInputEdit.setText(text);
    }

}
