/*
 * Shows one answer as text plus an optional thumbnail that opens PhotoReviewActivity when tapped;
 * AnswerItemLayout_ViewBinding binds the views once inflation finishes.
 */
package com.learning.android.ui.view;

import android.content.Context;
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

public class AnswerItemLayout extends LinearLayout {
    @BindView(R.id.tv_answer)
    TextView mAnswerTv;
    @BindView(R.id.iv_answer)
    ImageView mAnswerIv;

    public AnswerItemLayout(Context context) {
        super(context);
    }

    public AnswerItemLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AnswerItemLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Child views exist only after inflation completes, so binding happens here; an instance built
     * in code without inflating keeps null fields.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    public void setContent(String content, String imageUrl) {
        mAnswerTv.setText(content);
        // TextUtils.isEmpty treats null and "" the same, so either one hides the image; a listener
        // set by an earlier call stays attached to the hidden view.
        if (TextUtils.isEmpty(imageUrl)) {
            mAnswerIv.setVisibility(GONE);
        } else {
            mAnswerIv.setVisibility(VISIBLE);
            TinyImageLoader.create(imageUrl).a((int) k.a(50f), (int) k.a(50f)).b(1).a(new ColorDrawable(0xffe0dedc)).a(mAnswerIv);
            // Each call attaches a fresh listener that captures this call's imageUrl, replacing
            // the previous listener.
            mAnswerIv.setOnClickListener((v) -> PhotoReviewActivity.launch(getContext(), imageUrl));
        }
    }
}
