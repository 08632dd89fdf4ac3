/*
 * Shows up to two plan tag names in two text views with a divider between them, and hides the
 * whole layout when there are no tags. The views are bound in onFinishInflate, so setTags only
 * works after inflation.
 */
package com.learning.android.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.learning.android.R;
import com.learning.android.bean.Tag;

/**
 * par:计划标签布局
 */
public class TagLayout extends LinearLayout {
    @BindView(R.id.tv_tag_1)
    TextView mTagTv1;
    @BindView(R.id.tv_tag_2)
    TextView mTagTv2;
    @BindView(R.id.vw_split)
    View mSplitView;

    public TagLayout(Context context) {
        super(context);
    }

    public TagLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TagLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Fills the three view fields through TagLayout_ViewBinding; until then they are null.
        ButterKnife.bind(this);
    }

    public void setTags(Tag...tags){
        // A null or empty argument hides the layout instead of clearing the text.
        if (tags == null || tags.length == 0)
            setVisibility(GONE);
        else {
            setVisibility(VISIBLE);
            // 只有一个标签
            if (tags.length == 1) {
                mTagTv1.setText(tags[0].getName());
                // Hiding the second text and the divider keeps a name from an earlier two-tag call
                // from showing.
                mTagTv2.setVisibility(GONE);
                mSplitView.setVisibility(GONE);
            }
            else {
                // With more than two tags, only the first two are shown and the rest are ignored.
                mTagTv1.setText(tags[0].getName());
                mTagTv2.setText(tags[1].getName());
                mTagTv2.setVisibility(VISIBLE);
                mSplitView.setVisibility(VISIBLE);
            }
        }

    }
}
