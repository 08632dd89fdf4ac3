// Stand-in for the in-house SDK's dialog builder (outside code that can't be had).
package com.subcontracting.core.b.b;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;

import com.subcontracting.core.ui.BaseActivity;

/** Builder. Styles: 1 = alert with two buttons, 2 = progress, 8 = two-option chooser with confirm. */
public class a_2 {

    /** Button click; implementations dismiss the dialog themselves. */
    public interface a_3 {
        void onClick(Dialog dialog, View view);
    }

    /** Style 8 option listener (left = index 0, right = index 1). */
    public interface c {
        void onLeftClick();

        void onRightClick();
    }

    private final int mStyle;
    private Context mContext;
    private CharSequence mTitle;
    private CharSequence mContent;
    private String mLeft;
    private String mRight;
    private int mLeftColor;
    private int mRightColor;
    private boolean mCancelable = true;
    private boolean mOutside = true;
    private int mIndex = -1;
    private a_3 mLeftListener;
    private a_3 mRightListener;
    private c mOptionListener;

    private a_2(int style) {
        mStyle = style;
    }

    public static a_2 a(int style) {
        return new a_2(style);
    }

    public a_2 a(Context context) {
        mContext = context;
        return this;
    }

    public a_2 a(String title) {
        mTitle = title;
        return this;
    }

    public a_2 a(String title, int color) {
        SpannableString s = new SpannableString(title == null ? "" : title);
        if (color != 0) s.setSpan(new ForegroundColorSpan(color), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTitle = s;
        return this;
    }

    public a_2 a(CharSequence content) {
        mContent = content;
        return this;
    }

    public a_2 b(String content) {
        mContent = content;
        return this;
    }

    public a_2 c(String message) {
        mContent = message;
        return this;
    }

    public a_2 b(String text, int color) {
        mLeft = text;
        mLeftColor = color;
        return this;
    }

    public a_2 c(String text, int color) {
        mRight = text;
        mRightColor = color;
        return this;
    }

    public a_2 d(String text, int color) {
        return c(text, color);
    }

    public a_2 b(boolean cancelable) {
        mCancelable = cancelable;
        return this;
    }

    public a_2 a(boolean canceledOnTouchOutside) {
        mOutside = canceledOnTouchOutside;
        return this;
    }

    public a_2 b(int index) {
        mIndex = index;
        return this;
    }

    public a_2 a(a_3 l) {
        mLeftListener = l;
        return this;
    }

    public a_2 b(a_3 l) {
        mRightListener = l;
        return this;
    }

    public a_2 c(a_3 l) {
        mRightListener = l;
        return this;
    }

    public a_2 a(c l) {
        mOptionListener = l;
        return this;
    }

    /** Builds and shows the dialog, on the given context or else the current activity. */
    public Dialog a() {
        Context ctx = mContext != null ? mContext : BaseActivity.currentActivity();
        if (mStyle == 2) {
            ProgressDialog pd = new ProgressDialog(ctx);
            pd.setMessage(mContent);
            pd.setCancelable(mCancelable);
            pd.setCanceledOnTouchOutside(mOutside);
            pd.show();
            return pd;
        }
        AlertDialog.Builder b = new AlertDialog.Builder(ctx).setTitle(mTitle);
        if (mStyle == 8) {
            CharSequence[] items = {label(ctx, "female", "Female"), label(ctx, "male", "Male")};
            b.setSingleChoiceItems(items, mIndex, (d, which) -> {
                if (mOptionListener == null) return;
                if (which == 0) mOptionListener.onLeftClick();
                else mOptionListener.onRightClick();
            });
        } else {
            b.setMessage(mContent);
        }
        if (mLeft != null) b.setNegativeButton(mLeft, null);
        if (mRight != null) b.setPositiveButton(mRight, null);
        AlertDialog dialog = b.create();
        dialog.setCancelable(mCancelable);
        dialog.setCanceledOnTouchOutside(mOutside);
        dialog.show();
        bind(dialog, dialog.getButton(Dialog.BUTTON_NEGATIVE), mLeftColor, mLeftListener);
        bind(dialog, dialog.getButton(Dialog.BUTTON_POSITIVE), mRightColor, mRightListener);
        return dialog;
    }

    private static void bind(Dialog dialog, Button button, int color, a_3 l) {
        if (button == null) return;
        if (color != 0) button.setTextColor(color);
        button.setOnClickListener(v -> {
            if (l != null) l.onClick(dialog, v);
            else dialog.dismiss();
        });
    }

    private static CharSequence label(Context ctx, String name, String fallback) {
        int id = ctx.getResources().getIdentifier(name, "string", ctx.getPackageName());
        return id != 0 ? ctx.getString(id) : fallback;
    }
}
