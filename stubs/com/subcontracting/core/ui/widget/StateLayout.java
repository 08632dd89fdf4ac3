// Stand-in for the in-house SDK's progress/empty/error wrapper of the base screens (outside code that can't be had).
package com.subcontracting.core.ui.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** Content plus progress, empty and error views over it; starts on the progress view. */
public class StateLayout extends FrameLayout {

    public static final int CONTENT = 0, PROGRESS = 1, EMPTY = 2, ERROR = 3;

    private final View[] mViews = new View[4];

    public StateLayout(Context ctx, View content, int bgRes, Runnable onRetry) {
        super(ctx);
        mViews[CONTENT] = content;
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViews[PROGRESS] = state(new ProgressBar(ctx), bgRes);
        TextView empty = new TextView(ctx);
        empty.setText("No data");
        mViews[EMPTY] = state(empty, bgRes);
        TextView message = new TextView(ctx);
        message.setText("Failed to load");
        Button retry = new Button(ctx);
        retry.setText("Retry");
        retry.setOnClickListener(v -> onRetry.run());
        LinearLayout error = new LinearLayout(ctx);
        error.setOrientation(LinearLayout.VERTICAL);
        error.setGravity(Gravity.CENTER);
        error.addView(message);
        error.addView(retry);
        mViews[ERROR] = state(error, bgRes);
        show(PROGRESS);
    }

    private View state(View child, int bgRes) {
        FrameLayout frame = new FrameLayout(getContext());
        if (bgRes != 0) frame.setBackgroundResource(bgRes);
        frame.setClickable(true);
        frame.addView(child, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(frame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return frame;
    }

    public void show(int state) {
        for (int i = 0; i < mViews.length; i++) {
            mViews[i].setVisibility(i == state ? VISIBLE : (i == CONTENT ? INVISIBLE : GONE));
        }
    }

    public int getState() {
        for (int i = 1; i < mViews.length; i++) if (mViews[i].getVisibility() == VISIBLE) return i;
        return CONTENT;
    }
}
