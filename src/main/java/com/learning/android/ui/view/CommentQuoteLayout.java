/*
 * Shows a comment quoted inside another comment: the author name, a time line that combines the
 * post time with the floor, and then either a deleted notice or the quoted text with an optional
 * thumbnail. Tapping the thumbnail opens the photo viewer. setData picks between the deleted state
 * and the content state from the comment's status, and sets visibility in each branch so a reused
 * view shows only the current comment. Views come from Butter Knife in onFinishInflate, so setData
 * needs the layout to be inflated first.
 */
package com.learning.android.ui.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.learning.android.R;
import com.learning.android.bean.Comment;
import com.learning.android.bean.Photo;
import com.learning.android.bean.User;
import com.learning.android.ui.PhotoReviewActivity;
import com.subcontracting.core.b.k;
import com.subcontracting.core.b.o;
import com.tiny.loader.TinyImageLoader;

import java.util.ArrayList;

public class CommentQuoteLayout extends LinearLayout {

    @BindView(R.id.tv_pre_name)
    TextView mNameTv;
    @BindView(R.id.tv_pre_time)
    TextView mTimeTv;
    @BindView(R.id.layout_pre_content)
    View mContentLayout;
    @BindView(R.id.tv_pre_content)
    TextView mContentTv;
    @BindView(R.id.iv_pre_content)
    ImageView mContentIv;
    @BindView(R.id.tv_pre_comment_deleted)
    TextView mDeleteTv;

    public CommentQuoteLayout(Context context) {
        super(context);
    }

    public CommentQuoteLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentQuoteLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    public void setData(Comment comment) {
        User user = comment.getUser();
        mNameTv.setText(user.getUsername());
        // The format string receives two arguments in order: the value from o.a, computed from
        // posttime times 1000 in long arithmetic, and then the floor.
        mTimeTv.setText(getContext().getString(R.string.comment_quote_time,
                o.a(comment.getPosttime() * 1000L), comment.getFloor()));
        // Status 0 shows only the deleted notice, and any other status shows the content. In the
        // deleted branch the text and image views are not updated.
        if (comment.getStatus() == 0) {
            mDeleteTv.setVisibility(VISIBLE);
            mContentLayout.setVisibility(GONE);
        } else {
            mDeleteTv.setVisibility(GONE);
            mContentLayout.setVisibility(VISIBLE);
            mContentTv.setText(comment.getContent());
            Photo photo = comment.getPhoto();
            if (photo != null) {
                // Uses 40.0F here, against 100.0F in the full comment row. The same size is passed
                // as both width and height, so the request is square.
                int photoSize = (int) k.a(40.0F);
                mContentIv.setVisibility(VISIBLE);
                TinyImageLoader.create(photo.getUrl())
                        .a(photoSize, photoSize)
                        .b(1)
                        .a(new ColorDrawable(0xffe0dedc))
                        .a(mContentIv);
                // Tapping opens the photo viewer with this single URL at position 0.
                mContentIv.setOnClickListener(vw -> {
                    ArrayList<String> photos = new ArrayList<>();
                    photos.add(photo.getUrl());
                    PhotoReviewActivity.launch(vw.getContext(), photos, 0);
                });
            } else {
                mContentIv.setVisibility(GONE);
            }
        }
    }
}
