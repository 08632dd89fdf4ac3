// Stand-in for a picker library's options picker (outside code that can't be had).
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.util.List;

/**
 * A bottom dialog with a title, cancel and confirm, and one or two NumberPicker columns (the
 * second one linked to the first). Confirm reports the chosen indexes and closes the dialog.
 */
public class a_2<T> {

    public interface b_2 {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public interface OnDismissListener {
        void onDismiss(Object o);
    }

    /** Builder. */
    public static class a_3 {
        private final Context mContext;
        private final b_2 mListener;
        private String mTitle = "";
        private int mTextSizeSp = 16, mTitleColor = 0xff000000, mSelect1, mSelect2;
        private int mBgColor = 0xffffffff, mTextColor = 0xff000000, mSubmitColor = 0xff000000;
        private int mCancelColor = 0xff000000, mOutsideColor = 0x66000000;

        public a_3(Context ctx, b_2 listener) {
            mContext = ctx;
            mListener = listener;
        }

        public a_3 a(String title) {
            mTitle = title;
            return this;
        }

        public a_3 g(int textSizeSp) {
            mTextSizeSp = textSizeSp;
            return this;
        }

        public a_3 h(int titleColor) {
            mTitleColor = titleColor;
            return this;
        }

        public a_3 a(int option1, int option2) {
            mSelect1 = option1;
            mSelect2 = option2;
            return this;
        }

        public a_3 d(int bgColor) {
            mBgColor = bgColor;
            return this;
        }

        /** Divider colour; the plain columns draw none. */
        public a_3 e(int dividerColor) {
            return this;
        }

        public a_3 f(int textColor) {
            mTextColor = textColor;
            return this;
        }

        public a_3 b(int submitColor) {
            mSubmitColor = submitColor;
            return this;
        }

        public a_3 a(int cancelColor) {
            mCancelColor = cancelColor;
            return this;
        }

        /** Centre-text colour; the columns use the text colour. */
        public a_3 i(int color) {
            return this;
        }

        /** Centre label only; the plain columns show none. */
        public a_3 a(boolean centerLabel) {
            return this;
        }

        public a_3 c(int outsideColor) {
            mOutsideColor = outsideColor;
            return this;
        }

        public <T> a_2<T> a() {
            return new a_2<>(this);
        }
    }

    private final b_2 mListener;
    private final Dialog mDialog;
    private final NumberPicker mPicker1, mPicker2;
    private final int mSelect1, mSelect2;
    private List<T> mOptions1;
    private List<List<T>> mOptions2;
    private OnDismissListener mDismissListener;

    private a_2(a_3 b) {
        mListener = b.mListener;
        mSelect1 = b.mSelect1;
        mSelect2 = b.mSelect2;
        Context ctx = b.mContext;
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, ctx.getResources().getDisplayMetrics());

        LinearLayout root = new LinearLayout(ctx);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(b.mBgColor);
        LinearLayout bar = new LinearLayout(ctx);
        TextView cancel = button(ctx, android.R.string.cancel, b.mCancelColor, pad);
        TextView title = new TextView(ctx);
        title.setText(b.mTitle);
        title.setTextColor(b.mTitleColor);
        title.setGravity(Gravity.CENTER);
        TextView submit = button(ctx, android.R.string.ok, b.mSubmitColor, pad);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        bar.addView(submit);
        root.addView(bar);

        LinearLayout columns = new LinearLayout(ctx);
        mPicker1 = new NumberPicker(ctx);
        mPicker2 = new NumberPicker(ctx);
        for (NumberPicker picker : new NumberPicker[]{mPicker1, mPicker2}) {
            picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            picker.setTextColor(b.mTextColor);
            picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, b.mTextSizeSp, ctx.getResources().getDisplayMetrics()));
            picker.setWrapSelectorWheel(false);
            picker.setVisibility(View.GONE);
            columns.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        mPicker1.setOnValueChangedListener((picker, oldVal, newVal) -> fillSecond(newVal, 0));
        root.addView(columns);

        mDialog = new Dialog(ctx);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawable(new ColorDrawable(b.mBgColor));
            window.setDimAmount((b.mOutsideColor >>> 24) / 255f);
        }
        mDialog.setOnDismissListener(d -> {
            if (mDismissListener != null) {
                mDismissListener.onDismiss(this);
            }
        });
        cancel.setOnClickListener(v -> mDialog.dismiss());
        submit.setOnClickListener(v -> {
            if (mListener != null && mOptions1 != null && !mOptions1.isEmpty()) {
                int second = mPicker2.getVisibility() == View.VISIBLE ? mPicker2.getValue() : 0;
                // The third index is always 0 because this stub builds only two columns; the
                // library's options picker can link a third column and reports its chosen index
                // here.
                mListener.onOptionsSelect(mPicker1.getValue(), second, 0, v);
            }
            mDialog.dismiss();
        });
    }

    private static TextView button(Context ctx, int text, int color, int pad) {
        TextView tv = new TextView(ctx);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    /** The item's getName() when it has one, else its text. */
    private static String label(Object item) {
        if (item == null || item instanceof CharSequence) {
            return item == null ? "" : item.toString();
        }
        // The library's picker labels an item by getPickerViewText() when it implements the
        // library's IPickerViewData interface, and by toString() otherwise; this stub instead
        // calls any public getName() it finds by reflection.
        try {
            Method m = item.getClass().getMethod("getName");
            return String.valueOf(m.invoke(item));
        } catch (Exception e) {
            return item.toString();
        }
    }

    private static void fill(NumberPicker picker, List<?> items, int selected) {
        if (items == null || items.isEmpty()) {
            picker.setVisibility(View.GONE);
            return;
        }
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = label(items.get(i));
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(labels.length - 1);
        picker.setDisplayedValues(labels);
        picker.setValue(Math.max(0, Math.min(selected, labels.length - 1)));
        picker.setVisibility(View.VISIBLE);
    }

    private void fillSecond(int first, int selected) {
        fill(mPicker2, mOptions2 != null && first < mOptions2.size() ? mOptions2.get(first) : null, selected);
    }

    public void a(List<T> options1) {
        a(options1, null);
    }

    public void a(List<T> options1, List<List<T>> options2) {
        mOptions1 = options1;
        mOptions2 = options2;
        fill(mPicker1, options1, mSelect1);
        fillSecond(mPicker1.getValue(), mSelect2);
    }

    public void a(OnDismissListener l) {
        mDismissListener = l;
    }

    /** Shows the picker. */
    public void e() {
        mDialog.show();
    }
}
