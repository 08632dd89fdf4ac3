// Stand-in for the in-house SDK's grid of item views (outside code that can't be had).
package com.subcontracting.core.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays its visible children out in rows of itemRowViewCount equal columns. setData keeps the
 * data and adds children (via addChildViews) until there is one per item.
 */
public abstract class AbsGridLayout<T> extends LinearLayout {

    public interface a_2<T> {
        void onImageClick(int position, View view, T item);
    }

    protected List<T> mData;
    protected a_2<T> mClickListener;
    protected int position;
    protected int itemRowViewCount = 3;

    public AbsGridLayout(Context context) {
        super(context);
    }

    public AbsGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsGridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected abstract void addChildViews(int itemCount);

    public void setData(List<T> data) {
        mData = data;
        int n = data == null ? 0 : data.size();
        if (n > getChildCount()) addChildViews(n - getChildCount());
    }

    public void setClickListener(a_2<T> l) {
        mClickListener = l;
    }

    private List<View> visibleChildren() {
        List<View> list = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getVisibility() != GONE) list.add(getChildAt(i));
        }
        return list;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int cols = Math.max(1, itemRowViewCount);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cw = Math.max(0, (width - getPaddingLeft() - getPaddingRight()) / cols);
        int height = getPaddingTop() + getPaddingBottom();
        int rowHeight = 0;
        List<View> views = visibleChildren();
        for (int i = 0; i < views.size(); i++) {
            View c = views.get(i);
            int lh = c.getLayoutParams() == null ? -2 : c.getLayoutParams().height;
            c.measure(MeasureSpec.makeMeasureSpec(cw, MeasureSpec.EXACTLY), lh >= 0
                    ? MeasureSpec.makeMeasureSpec(lh, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            rowHeight = Math.max(rowHeight, c.getMeasuredHeight());
            if (i % cols == cols - 1 || i == views.size() - 1) {
                height += rowHeight;
                rowHeight = 0;
            }
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cols = Math.max(1, itemRowViewCount);
        int cw = Math.max(0, (r - l - getPaddingLeft() - getPaddingRight()) / cols);
        List<View> views = visibleChildren();
        int top = getPaddingTop();
        for (int row = 0; row * cols < views.size(); row++) {
            int rowHeight = 0;
            for (int i = row * cols; i < Math.min(views.size(), (row + 1) * cols); i++) {
                View c = views.get(i);
                int left = getPaddingLeft() + (i - row * cols) * cw;
                c.layout(left, top, left + c.getMeasuredWidth(), top + c.getMeasuredHeight());
                rowHeight = Math.max(rowHeight, c.getMeasuredHeight());
            }
            top += rowHeight;
        }
    }
}
