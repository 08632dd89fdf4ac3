/*
 * Draws 27 index entries evenly down its height and turns a touch's vertical position into one of
 * them. mChoose holds the highlighted index; a touch updates it and notifies the listener and the
 * optional overlay only when the index changes. Lifting or cancelling clears it and hides the
 * overlay, and every touch event redraws so the highlight follows the finger.
 */
package com.learning.android.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.learning.android.R;

/**
 * A vertical index of "#" and A to Z. Touching or dragging over it reports each newly touched
 * letter and shows it in the overlay TextView until the finger is lifted.
 */
public class SideBar extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String letter);
    }

    private static final String[] LETTERS = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
            "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener mListener;
    private TextView mTextView;
    /**
     * -1 means no entry is highlighted; onDraw then colors every letter the same.
     */
    private int mChoose = -1;

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTextView(TextView textView) {
        mTextView = textView;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each entry gets an equal slice; for example, a height of 540 px gives 20 px per entry.
        float itemHeight = getHeight() / (float) LETTERS.length;
        mPaint.setTextAlign(Paint.Align.CENTER);
        // Size is 70% of a slice or 80% of the width, whichever is smaller; 20 px slices on a 30
        // px wide bar give 14.
        mPaint.setTextSize(Math.min(itemHeight * 0.7f, getWidth() * 0.8f));
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(getResources().getColor(i == mChoose ? R.color.themes_main : R.color.black_54));
            // The baseline sits a fifth of a slice above the slice's bottom; with 20 px slices,
            // entry 0 is drawn at y = 16.
            canvas.drawText(LETTERS[i], getWidth() / 2f, itemHeight * (i + 1) - itemHeight * 0.2f, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mChoose = -1;
            if (mTextView != null) {
                mTextView.setVisibility(INVISIBLE);
            }
        } else if (getHeight() > 0) {
            // With height 540 and y = 110, 110 / 540 * 27 is about 5.5, truncated to 5, which is
            // "E".
            int index = (int) (event.getY() / getHeight() * LETTERS.length);
            // Positions well beyond the bar give indexes outside 0 to 26 and are ignored, and
            // moving within one letter sends no repeat callback.
            if (index != mChoose && index >= 0 && index < LETTERS.length) {
                mChoose = index;
                if (mListener != null) {
                    mListener.onTouchingLetterChanged(LETTERS[index]);
                }
                if (mTextView != null) {
                    mTextView.setText(LETTERS[index]);
                    mTextView.setVisibility(VISIBLE);
                }
            }
        }
        invalidate();
        // Returning true keeps the later move and up events of the gesture coming to this view.
        return true;
    }
}
