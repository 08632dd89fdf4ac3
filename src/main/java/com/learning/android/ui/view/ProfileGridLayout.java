/*
 * Grid row of ProfileItemLayout children on top of AbsGridLayout. addChildViews inflates a fixed
 * number of item views. setData fills the first data.size() of them with image and text, hides the
 * rest, and wires clicks that report the item's position in the whole data set.
 */
package com.learning.android.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.learning.android.R;
import com.learning.android.bean.ProfileItem;
import com.subcontracting.core.ui.widget.AbsGridLayout;

import java.util.List;

// 这个类使用是对应ProfileItemLayout这个类去使用
public class ProfileGridLayout extends AbsGridLayout<ProfileItem> {

    public ProfileGridLayout(Context context) {
        super(context);
    }

    public ProfileGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProfileGridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void addChildViews(int itemCount) {
        ProfileItemLayout item;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i=0;i<itemCount;i++) {
            item = (ProfileItemLayout) inflater.inflate(R.layout.vw_profile_grid_item, null, false);
            addView(item);
        }
    }

    @Override
    public void setData(List<ProfileItem> data) {
        super.setData(data);
        // Children beyond the data size are set GONE rather than removed, so the row keeps its
        // child count.
        int dataSize = data.size();
        int childCount = getChildCount();
        for (int i=0;i<childCount;i++) {
            ProfileItemLayout child = (ProfileItemLayout) getChildAt(i);
            if (i >= dataSize) {
                child.setVisibility(GONE);
            } else {
                final ProfileItem item = data.get(i);
                child.setVisibility(VISIBLE);
                child.setTag(i);
                int topImage = item.getImageRes();
                int textRes = item.getTextRes();
                // Both resources must differ from -1 to be applied; otherwise the child keeps
                // whatever image and text it already showed.
                if (topImage != -1 && textRes != -1) {
                    child.setTopImage(topImage);
                    child.setContentText(textRes);
                }

                if (mClickListener != null) {
                    // With position 2 and itemRowViewCount 4, the child at index 1 reports data
                    // position 9.
                    final int index = i;
                    child.setOnClickListener(v -> {
                        // position*itemRowViewCount+index 就是数据的顺序
                        int finalIndex = position * itemRowViewCount + index;
                        mClickListener.onImageClick(finalIndex, v, item);
                    });
                }

            }
        }
    }
}
