// Stand-in for the in-house SDK's settings row view (outside code that can't be had).
package com.subcontracting.core.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** Row with a left title, a right text and a bottom line. */
public class MasterItemView extends RelativeLayout {

    public interface a_2 {
        void onMasterItemClick(View view);
    }

    private final TextView mLeftTv;
    private final TextView mRightTv;
    private final View mLine;

    public MasterItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = getResources().getDisplayMetrics().density;
        setMinimumHeight((int) (50 * dp));
        setClickable(true);
        mLeftTv = text(ALIGN_PARENT_LEFT, 0xde000000, dp);
        mRightTv = text(ALIGN_PARENT_RIGHT, 0x8a000000, dp);
        mLine = new View(context);
        mLine.setBackgroundColor(0xffe5e5e5);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, Math.max(1, (int) dp / 2));
        lp.addRule(ALIGN_PARENT_BOTTOM);
        addView(mLine, lp);
    }

    private TextView text(int rule, int color, float dp) {
        TextView tv = new TextView(getContext());
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(rule);
        lp.addRule(CENTER_VERTICAL);
        lp.leftMargin = lp.rightMargin = (int) (16 * dp);
        addView(tv, lp);
        return tv;
    }

    public void setLeftTitle(int resId) {
        mLeftTv.setText(resId);
    }

    public void setRightText(String text) {
        mRightTv.setText(text);
    }

    public void setRightText(int resId) {
        mRightTv.setText(resId);
    }

    public void setLineVisible(int visibility) {
        mLine.setVisibility(visibility);
    }

    public void setOnMasterItemClickListener(a_2 l) {
        setOnClickListener(l == null ? null : l::onMasterItemClick);
    }
}
