/*
 * Single-selection grid row of recharge options on top of AbsGridLayout. setData binds each
 * visible child to a Recharge. A tap on an unselected child clears the previous choice in both the
 * data and the view, marks the new one, records its index and reports its position in the full
 * data set. currentSelectedIndex is a child index within this row, and reset uses that same index
 * for both mData and getChildAt.
 */
package com.learning.android.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.learning.android.R;
import com.learning.android.bean.Recharge;
import com.subcontracting.core.ui.widget.AbsGridLayout;

import java.util.List;

/**
 * 充值单元布局
 */
public class RechargeGridLayout extends AbsGridLayout<Recharge> {

    /**
     * 当前所选择的index
     */
    private int currentSelectedIndex = 0;

    public RechargeGridLayout(Context context) {
        super(context);
    }

    public RechargeGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RechargeGridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 把当前选中的Item重置为未选中的状态
     */
    private void reset() {
        // Clears the flag in the data as well as the view, so a later setData that reads
        // isSelected does not show two selections.
        mData.get(currentSelectedIndex).setSelected(false);
        RechargeItemLayout selected = (RechargeItemLayout) getChildAt(currentSelectedIndex);
        selected.setSelected(false);
    }

    @Override
    protected void addChildViews(int itemCount) {
        RechargeItemLayout item;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i=0;i<itemCount;i++) {
            item = (RechargeItemLayout) inflater.inflate(R.layout.vw_recharge_unit_item, this, false);
            addView(item);
        }
    }

    /**
     * Returns the child index within this row, not the position in the full data set.
     */
    public int getSelected() {
        return currentSelectedIndex;
    }

    @Override
    public void setData(final List<Recharge> data) {
        super.setData(data);
        int dataSize = data.size();
        int childCount = getChildCount();
        for (int i=0;i<childCount;i++) {
            final RechargeItemLayout child = (RechargeItemLayout) getChildAt(i);
            if (i >= dataSize) {
                child.setVisibility(GONE);
            } else {
                final int index = i;
                final Recharge recharge = data.get(i);
                child.setVisibility(VISIBLE);
                child.setTag(i);
                child.setData(recharge);
                child.setOnClickListener(v -> {
                    // 点击已选中的项时不做处理
                    if (index != currentSelectedIndex) {
                        // For example, with item 0 selected, tapping index 2 clears 0, selects 2,
                        // stores 2 and reports position * itemRowViewCount + 2.
                        reset();
                        child.setSelected(true);
                        recharge.setSelected(true);
                        currentSelectedIndex = index;
                        if (mClickListener != null) {
                            // 换算成数据中的位置
                            int finalIndex = position * itemRowViewCount + index;
                            mClickListener.onImageClick(finalIndex, v, recharge);
                        }
                    }
                });
            }
        }

    }
}
