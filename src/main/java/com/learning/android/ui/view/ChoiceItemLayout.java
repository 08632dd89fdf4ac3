/*
 * Renders one choice: an index label, optional text and an optional thumbnail that opens
 * PhotoReviewActivity. Style methods recolour the label and the text for default, blue, green and
 * red states, and a position and a selected flag are kept on the view for callers to read back.
 */
package com.learning.android.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.learning.android.R;
import com.learning.android.ui.PhotoReviewActivity;
import com.subcontracting.core.b.k;
import com.tiny.loader.TinyImageLoader;

public class ChoiceItemLayout extends LinearLayout {
    @BindView(R.id.tv_index)
    TextView mIndexTv;
    @BindView(R.id.tv_content)
    TextView mContentTv;
    @BindView(R.id.iv_content)
    ImageView mContentIv;
    /**
     * Boxed, so it reads null until setPosition is called.
     */
    private Integer position;
    private boolean isSelected;

    public ChoiceItemLayout(Context context) {
        super(context);
    }

    public ChoiceItemLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ChoiceItemLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Integer getPosition() {
        return position;
    }

    /**
     * Reads the local flag, not View's own selection state, because setSelected below stores only
     * that flag.
     */
    @Override
    public boolean isSelected() {
        return isSelected;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    /**
     * Each style method sets the same three properties, so any style fully replaces the previous
     * one; green and red give the content colour as ARGB literals instead of resources.
     */
    public void setBlueStyle() {
        Resources resources = getResources();
        mIndexTv.setTextColor(resources.getColor(R.color.text_color_white));
        mIndexTv.setBackgroundResource(R.drawable.shape_choice_blue);
        mContentTv.setTextColor(resources.getColor(R.color.themes_main));
    }

    public void setContent(String content) {
        // Leaves mContentTv's visibility as an earlier two-argument call set it, so text hidden
        // there stays hidden.
        mContentTv.setText(content);
        mContentIv.setVisibility(GONE);
    }

    public void setContent(String content, String imageUrl) {
        // Empty or null content hides the text view, but setText still runs; the image is shown
        // and clickable only for a non-empty URL.
        mContentTv.setVisibility(TextUtils.isEmpty(content) ? GONE : VISIBLE);
        mContentTv.setText(content);
        if (!TextUtils.isEmpty(imageUrl)) {
            mContentIv.setVisibility(VISIBLE);
            TinyImageLoader.create(imageUrl).a((int) k.a(50f), (int) k.a(50f)).b(1).a(new ColorDrawable(0xffe0dedc)).a(mContentIv);
            mContentIv.setOnClickListener((v) -> PhotoReviewActivity.launch(getContext(), imageUrl));
        } else {
            mContentIv.setVisibility(GONE);
        }
    }

    public void setDefaultStyle() {
        Resources resources = getResources();
        mIndexTv.setTextColor(resources.getColor(R.color.themes_main));
        mIndexTv.setBackgroundResource(R.drawable.shape_choice);
        mContentTv.setTextColor(resources.getColor(R.color.black_87));
    }

    public void setGreenStyle() {
        Resources resources = getResources();
        mIndexTv.setTextColor(resources.getColor(R.color.text_color_white));
        mIndexTv.setBackgroundResource(R.drawable.shape_choice_green);
        mContentTv.setTextColor(0xff3eb78a);
    }

    public void setIndex(String index) {
        mIndexTv.setText(index);
    }

    public void setItemSelected(boolean isSelected) {
        Resources resources = getResources();
        if (isSelected) {
            resources.getColor(R.color.themes_main);
        }
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public void setRedStyle() {
        Resources resources = getResources();
        mIndexTv.setTextColor(resources.getColor(R.color.text_color_white));
        mIndexTv.setBackgroundResource(R.drawable.shape_choice_red);
        mContentTv.setTextColor(0xfff34a3e);
    }

    @Override
    public void setSelected(boolean selected) {
        // super.setSelected is not called, so drawable state and child views see no change, and
        // only isSelected() reflects the new value.
        isSelected = selected;
    }
}
