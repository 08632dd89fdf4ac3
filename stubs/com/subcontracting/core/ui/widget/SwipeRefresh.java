// Stand-in for the in-house SDK's pull-to-refresh layout with modes (outside code that can't be had).
package com.subcontracting.core.ui.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Moves its inflated children into a support SwipeRefreshLayout; the pull-down gesture is on in
 * modes PULL_FROM_START and BOTH once a refresh listener is set.
 */
public class SwipeRefresh extends FrameLayout {

    public enum Mode { DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH }

    /** Pull-down refresh listener. */
    public interface a_2 {
        void onRefresh();
    }

    final android.support.v4.widget.SwipeRefreshLayout mInner;
    Mode mMode = Mode.PULL_FROM_START;
    RecyclerView mList;
    private a_2 mListener;

    public SwipeRefresh(Context context) {
        this(context, null);
    }

    public SwipeRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
        mInner = new android.support.v4.widget.SwipeRefreshLayout(context);
        enable();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View body = getChildAt(0);
        if (getChildCount() > 1) {
            FrameLayout frame = new FrameLayout(getContext());
            while (getChildCount() > 0) {
                View c = getChildAt(0);
                removeViewAt(0);
                frame.addView(c);
            }
            body = frame;
        } else if (body != null) {
            removeView(body);
        }
        if (body != null) {
            mInner.addView(body, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            mList = findList(body);
            View target = mList != null ? mList : body;
            mInner.setOnChildScrollUpCallback((parent, child) -> target.canScrollVertically(-1));
        }
        addView(mInner, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private static RecyclerView findList(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                RecyclerView r = findList(g.getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    public void setMode(Mode mode) {
        mMode = mode;
        enable();
    }

    private void enable() {
        mInner.setEnabled((mMode == Mode.PULL_FROM_START || mMode == Mode.BOTH) && mListener != null);
    }

    public void setColorSchemeColors(int... colors) {
        mInner.setColorSchemeColors(colors);
    }

    public void setOnRefreshListener(a_2 l) {
        mListener = l;
        mInner.setOnRefreshListener(l == null ? null : l::onRefresh);
        enable();
    }

    public void setRefreshing(boolean refreshing) {
        mInner.setRefreshing(refreshing);
    }
}
