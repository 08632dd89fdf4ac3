package com.learning.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A feed photo: it takes the full width it is given and keeps the w:h of setImageSize. Until a
 * valid size is set it measures like a plain ImageView.
 */
public class FeedPhotoView extends ImageView {
    private int mImageWidth;
    private int mImageHeight;

    public FeedPhotoView(Context context) {
        super(context);
    }

    public FeedPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageSize(int width, int height) {
        mImageWidth = width;
        mImageHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mImageWidth > 0 && mImageHeight > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // long keeps width x height from overflowing for very large photos.
            setMeasuredDimension(width, (int) ((long) width * mImageHeight / mImageWidth));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
