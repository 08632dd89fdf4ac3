// Stand-in for a zoomable image view library's view (outside code that can't be had).
package com.github.chrisbanes.photoview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/** A plain image view (no zoom) that reports taps as fractions of its size. */
public class PhotoView extends AppCompatImageView {

    private float mTapX = 0.5f, mTapY = 0.5f;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getWidth() > 0 && getHeight() > 0) {
            mTapX = event.getX() / getWidth();
            mTapY = event.getY() / getHeight();
        }
        return super.onTouchEvent(event);
    }

    public void setOnPhotoTapListener(f l) {
        setOnClickListener(l == null ? null : v -> l.onPhotoTap(this, mTapX, mTapY));
    }
}
