package com.learning.android.ui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.subcontracting.core.b.b.c;
import com.subcontracting.core.b.k;
import com.tiny.loader.TinyImageLoader;

import java.util.List;

/**
 * A grid of square images, three to a row, at most nine. The cells are not clickable, so a tap
 * reaches the row that holds the grid.
 */
public class ImageGridLayout extends ViewGroup {
    private static final int COLUMNS = 3;
    private static final int MAX_COUNT = 9;

    private final int mSpacing = (int) k.a(4);
    // The shown cells are always the first mCount children.
    private int mCount;

    public ImageGridLayout(Context context) {
        super(context);
    }

    public ImageGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the first nine urls. Cell views are reused; extra ones are hidden. Images are asked
     * for at a third of the screen width, about the cell size.
     */
    public void setData(List<String> urls) {
        int count = urls == null ? 0 : Math.min(urls.size(), MAX_COUNT);
        mCount = count;
        int size = c.a() / COLUMNS;
        for (int i = 0; i < Math.max(count, getChildCount()); i++) {
            if (i == getChildCount()) {
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                addView(imageView);
            }
            ImageView child = (ImageView) getChildAt(i);
            child.setVisibility(i < count ? VISIBLE : GONE);
            if (i < count) {
                TinyImageLoader.create(urls.get(i)).a(size, size).b(1)
                        .a(new ColorDrawable(0xffe0dedc)).a(child);
            }
        }
        setVisibility(count > 0 ? VISIBLE : GONE);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int size = (width - mSpacing * (COLUMNS - 1)) / COLUMNS;
        int rows = (mCount + COLUMNS - 1) / COLUMNS;
        int spec = MeasureSpec.makeMeasureSpec(Math.max(size, 0), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(spec, spec);
        }
        setMeasuredDimension(width, rows == 0 ? 0 : rows * size + (rows - 1) * mSpacing);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int size = (getWidth() - mSpacing * (COLUMNS - 1)) / COLUMNS;
        for (int i = 0; i < mCount; i++) {
            int left = (i % COLUMNS) * (size + mSpacing);
            int top = (i / COLUMNS) * (size + mSpacing);
            getChildAt(i).layout(left, top, left + size, top + size);
        }
    }
}
