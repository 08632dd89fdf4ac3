package com.learning.android.ui.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A banner pager that turns its pages by itself once startAutoScroll is called: after the last
 * page it goes back to the first. A touch holds the turning until the finger is lifted; it stops
 * while the view is detached.
 */
public class LoopViewPager extends ViewPager {
    private int mInterval;
    private boolean mTouching;

    private final Runnable mScrollTask = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            int count = adapter == null ? 0 : adapter.getCount();
            if (count > 1 && !mTouching) {
                int next = (getCurrentItem() + 1) % count;
                setCurrentItem(next, next != 0);
            }
            postNext();
        }
    };

    public LoopViewPager(Context context) {
        super(context);
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void postNext() {
        removeCallbacks(mScrollTask);
        if (mInterval > 0) {
            postDelayed(mScrollTask, mInterval);
        }
    }

    public void startAutoScroll(int intervalMs) {
        mInterval = intervalMs;
        postNext();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        mTouching = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE;
        if (!mTouching) {
            // Restart the wait so the page just chosen by hand stays a full interval.
            postNext();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        postNext();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mScrollTask);
        super.onDetachedFromWindow();
    }
}
