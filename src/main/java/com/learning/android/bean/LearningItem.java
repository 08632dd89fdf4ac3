/*
 * Wraps an inflated item view and puts a title, an optional description and a logo into its child
 * views. The constructor looks up each child view once by id. setLogo loads the image through
 * TinyImageLoader with rounded corners and a placeholder.
 */
package com.learning.android.bean;

import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.learning.android.R;
import com.tiny.loader.TinyImageLoader;

public class LearningItem {
    private ImageView mLogoIv;
    private TextView  mTitleTv;
    private TextView  mDescTv;
    private View      mItemView;

    public LearningItem(View view, @IdRes int titleId, @IdRes int descId,
            @IdRes int logoId) {
        mItemView = view;
        mTitleTv = (TextView) view.findViewById(titleId);
        // A descId of -1 means there is no description view, so mDescTv stays null and setDesc
        // then does nothing.
        if (descId != -1) {
            mDescTv = (TextView) view.findViewById(descId);
        }
        // If titleId or logoId is not found in view, the field is null, and setTitle or setLogo
        // will fail on it.
        mLogoIv = (ImageView) view.findViewById(logoId);
    }

    public void setDesc(String desc) {
        if (mDescTv != null) {
            // A null or empty desc hides the view with GONE; any other shows it again.
            if (TextUtils.isEmpty(desc)) {
                mDescTv.setVisibility(View.GONE);
            } else {
                mDescTv.setVisibility(View.VISIBLE);
            }
            mDescTv.setText(desc);
        }
    }

    public void setLogo(String logo) {
        TinyImageLoader.create(logo)
                       .roundCorner(7)
                       .placeholder(R.drawable.icon_practice)
                       .into(mLogoIv);
    }

    /**
     * The listener is attached to the whole item view, not to a single child.
     */
    public void setOnClickListener(final View.OnClickListener listener) {
        mItemView.setOnClickListener(listener);
    }

    public void setTitle(String title) {
        mTitleTv.setText(title);
    }
}
