// Stand-in for a picker library's time picker (outside code that can't be had).
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import java.util.Calendar;
import java.util.Date;

/**
 * A bottom dialog holding the caller's custom layout above a DatePicker (year, month, day).
 * a() reports the picked date to the listener; the custom layout's buttons call it.
 */
public class c_2 {

    public interface b_2 {
        void onTimeSelect(Date date, View v);
    }

    /** Builder. */
    public static class a_2 {
        private final Context mContext;
        private final b_2 mListener;
        private Calendar mSelected, mStart, mEnd;
        private int mLayoutRes;
        private com.bigkoo.pickerview.b.a_2 mCustom;

        public a_2(Context ctx, b_2 listener) {
            mContext = ctx;
            mListener = listener;
        }

        public a_2 a(Calendar selected) {
            mSelected = selected;
            return this;
        }

        public a_2 a(Calendar start, Calendar end) {
            mStart = start;
            mEnd = end;
            return this;
        }

        public a_2 a(int layoutRes, com.bigkoo.pickerview.b.a_2 custom) {
            mLayoutRes = layoutRes;
            mCustom = custom;
            return this;
        }

        /** Columns {y, m, d, h, min, s}; the stand-in always shows year, month and day. */
        public a_2 a(boolean[] type) {
            return this;
        }

        /** Centre label only; the DatePicker shows none. */
        public a_2 a(boolean centerLabel) {
            return this;
        }

        /** Accent colour; the DatePicker keeps its theme. */
        public a_2 a(int color) {
            return this;
        }

        public c_2 a() {
            return new c_2(this);
        }
    }

    private final b_2 mListener;
    private final Dialog mDialog;
    private final DatePicker mDatePicker;
    private final View mView;

    private c_2(a_2 b) {
        mListener = b.mListener;
        Context ctx = b.mContext;
        LinearLayout root = new LinearLayout(ctx);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xffffffff);
        if (b.mLayoutRes != 0) {
            View custom = LayoutInflater.from(ctx).inflate(b.mLayoutRes, root, false);
            root.addView(custom);
            if (b.mCustom != null) {
                b.mCustom.customLayout(custom);
            }
        }
        mDatePicker = new DatePicker(ctx);
        if (b.mStart != null) {
            mDatePicker.setMinDate(b.mStart.getTimeInMillis());
        }
        if (b.mEnd != null) {
            mDatePicker.setMaxDate(b.mEnd.getTimeInMillis());
        }
        Calendar sel = b.mSelected != null ? b.mSelected : Calendar.getInstance();
        mDatePicker.updateDate(sel.get(Calendar.YEAR), sel.get(Calendar.MONTH), sel.get(Calendar.DAY_OF_MONTH));
        root.addView(mDatePicker);
        mView = root;

        mDialog = new Dialog(ctx);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /** Reports the picked date (at 00:00) to the listener. */
    public void a() {
        if (mListener != null) {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth());
            mListener.onTimeSelect(c.getTime(), mView);
        }
    }

    /** Shows the picker. */
    public void e() {
        mDialog.show();
    }

    /** Closes the picker. */
    public void g() {
        mDialog.dismiss();
    }
}
