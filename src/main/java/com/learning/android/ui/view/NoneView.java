/*
 * A view that never draws and always measures to 0 by 0 pixels, so it takes no space in a layout.
 */
package com.learning.android.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class NoneView extends View {

    public NoneView(Context context) {
        super(context, null);
    }

    public NoneView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public NoneView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only this three-argument constructor hides the view; the other two call super directly
        // and skip this step.
        if (getVisibility() == VISIBLE) setVisibility(INVISIBLE);
    }

    @Override
    public void draw(Canvas canvas) {

    }

    @Override
    protected void onDraw(Canvas canvas) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

}
