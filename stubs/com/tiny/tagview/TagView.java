// Stand-in for a tag-chip library's container view (outside code that can't be had).
package com.tiny.tagview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Lays its chips out left to right, wrapping to new rows. A click on a deletable chip reports it. */
public class TagView extends ViewGroup {

    public interface b_2 {
        void onTagDeleted(TagView view, a_2 tag, int position);
    }

    private final List<a_2> mTags = new ArrayList<>();
    private b_2 mDeleteListener;
    private int mLayoutWidth;

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(a_2 tag) {
        mTags.add(tag);
        a();
    }

    public void a(List<a_2> tags) {
        mTags.clear();
        mTags.addAll(tags);
        a();
    }

    public void a(int position) {
        if (position >= 0 && position < mTags.size()) {
            mTags.remove(position);
            a();
        }
    }

    /** Rebuilds the chips from getTags(). */
    public void a() {
        removeAllViews();
        for (int i = 0; i < mTags.size(); i++) {
            addView(chip(mTags.get(i), i));
        }
    }

    public List<a_2> getTags() {
        return mTags;
    }

    public void setLayoutWidth(int px) {
        mLayoutWidth = px;
        requestLayout();
    }

    public void setOnTagDeleteListener(b_2 l) {
        mDeleteListener = l;
    }

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    private View chip(a_2 tag, int position) {
        TextView tv = new TextView(getContext());
        tv.setText(tag.mText);
        tv.setTextColor(tag.mTextColor);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, tag.mTextSizeSp);
        tv.setPadding(dp(8), dp(4), dp(8), dp(4));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(tag.mBgColor);
        bg.setCornerRadius(tag.mRound ? dp(12) : 0);
        tv.setBackground(bg);
        if (tag.mDeletable) {
            if (tag.mDeleteIcon != 0) {
                tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, tag.mDeleteIcon, 0);
                tv.setCompoundDrawablePadding(dp(4));
            }
            tv.setOnClickListener(v -> {
                if (mDeleteListener != null) {
                    mDeleteListener.onTagDeleted(this, tag, position);
                }
            });
        }
        return tv;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? mLayoutWidth : MeasureSpec.getSize(widthMeasureSpec);
        if (width <= 0) {
            width = mLayoutWidth > 0 ? mLayoutWidth : Integer.MAX_VALUE / 2;
        }
        width -= getPaddingLeft() + getPaddingRight();
        int gap = dp(6), x = 0, y = 0, rowHeight = 0, maxRight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            if (x > 0 && x + child.getMeasuredWidth() > width) {
                x = 0;
                y += rowHeight + gap;
                rowHeight = 0;
            }
            x += child.getMeasuredWidth() + gap;
            maxRight = Math.max(maxRight, x - gap);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        int height = getChildCount() == 0 ? 0 : y + rowHeight;
        setMeasuredDimension(resolveSize(maxRight + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l - getPaddingLeft() - getPaddingRight();
        int gap = dp(6), x = 0, y = 0, rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            if (x > 0 && x + w > width) {
                x = 0;
                y += rowHeight + gap;
                rowHeight = 0;
            }
            child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + w, getPaddingTop() + y + h);
            x += w + gap;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
