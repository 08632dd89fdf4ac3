/*
 * Shows a title and a content text in two text views that are bound after inflation. The setters
 * write into those views: one sets only the title, one only the content, and the others set both.
 * One of them can also recolour both texts.
 */
package com.learning.android.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.learning.android.R;

/**
 * par:标题与内容条目布局
 */
public class TopicDetailItemLayout extends LinearLayout {
    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.tv_content)
    TextView mContentTv;

    public TopicDetailItemLayout(Context context) {
        super(context);
    }

    public TopicDetailItemLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TopicDetailItemLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The view fields stay null until this binding runs, so the setters need a finished
        // inflation.
        ButterKnife.bind(this);
    }

    /**
     * Changes only the content and keeps the current title.
     */
    public void setContent(String content){
        mContentTv.setText(content);
    }

    public void setData(String title, String content){
        mTitleTv.setText(title);
        mContentTv.setText(content);
    }

    public void setData(String title, String content,boolean highlight){
        mTitleTv.setText(title);
        mContentTv.setText(content);
        // Passing false leaves the current colours as they are, so colours set by an earlier
        // highlighted call remain on a reused row.
        if(highlight){
            // The title takes the theme colour and the content takes the black_40 colour.
            mTitleTv.setTextColor(getResources().getColor(R.color.themes_main));
            mContentTv.setTextColor(getResources().getColor(R.color.black_40));
        }
    }

    public void setTitle(String title){
        mTitleTv.setText(title);
    }
}
