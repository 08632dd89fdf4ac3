/*
 * Holds AnswerItemLayout rows, growing when more are needed and hiding the extra ones instead of
 * removing them. Callers size it with initSize, then fill each row with setContent, which also
 * makes that row visible again.
 */
package com.learning.android.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.learning.android.R;

public class AnswerLayout extends LinearLayout {

    public AnswerLayout(Context context) {
        super(context);
    }

    public AnswerLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AnswerLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void addChildViews(int size) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int index = 0; index < size; index++) {
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // The margin is in raw pixels, and these params replace the ones that inflate read
            // from the layout, because attachToRoot is false.
            layoutParams.topMargin = 10;
            AnswerItemLayout itemLayout = (AnswerItemLayout) inflater.inflate(R.layout.vw_answer_item, this, false);
            addView(itemLayout, layoutParams);
        }
    }

    public void initSize(int size) {
        int childCount = getChildCount();
        // Example: with 3 children, initSize(5) adds 2 rows and initSize(2) hides the child at
        // index 2; rows hidden earlier are not shown again here.
        if (size >= childCount) {
            addChildViews(size - childCount);
        } else {
            for (int index = size; index < childCount; index++) {
                getChildAt(index).setVisibility(GONE);
            }
        }
    }

    public void setContent(String answer, String picUrl, int index) {
        // The index must be below the child count built by initSize, or getChildAt returns null.
        AnswerItemLayout itemLayout = (AnswerItemLayout) getChildAt(index);
        itemLayout.setVisibility(VISIBLE);
        itemLayout.setContent(answer, picUrl);
    }
}
