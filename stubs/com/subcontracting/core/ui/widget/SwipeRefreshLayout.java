// Stand-in for the in-house SDK's pull-to-refresh layout with load-more (outside code that can't be had).
package com.subcontracting.core.ui.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ProgressBar;

/**
 * Adds pull-up loading: in modes PULL_FROM_END and BOTH, scrolling the inner RecyclerView down to
 * its end calls the pull-up listener and shows a bottom spinner until setPullUpRefreshing(false).
 */
public class SwipeRefreshLayout extends SwipeRefresh {

    /** Pull-up (load more) listener. */
    public interface a_2 {
        void onPullUpRefresh();
    }

    private a_2 mPullUpListener;
    private boolean mPullUpRefreshing;
    private ProgressBar mFooter;

    public SwipeRefreshLayout(Context context) {
        super(context);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mFooter = new ProgressBar(getContext());
        mFooter.setVisibility(GONE);
        addView(mFooter, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        if (mList != null) mList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (dy > 0 && !rv.canScrollVertically(1)) pullUp();
            }
        });
    }

    private void pullUp() {
        if ((mMode == Mode.PULL_FROM_END || mMode == Mode.BOTH) && !mPullUpRefreshing
                && !mInner.isRefreshing() && mPullUpListener != null) {
            setPullUpRefreshing(true);
            mPullUpListener.onPullUpRefresh();
        }
    }

    public void setOnPullUpRefreshListener(a_2 l) {
        mPullUpListener = l;
    }

    public void setPullUpRefreshing(boolean refreshing) {
        mPullUpRefreshing = refreshing;
        if (mFooter != null) mFooter.setVisibility(refreshing ? VISIBLE : GONE);
    }
}
