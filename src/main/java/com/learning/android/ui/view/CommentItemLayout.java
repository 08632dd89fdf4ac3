/*
 * Renders one comment row: setData fills the avatar, name, floor, time, text, an optional photo
 * and an optional quoted comment from a Comment, and wires up the like control. Liking goes
 * through the LikeButton's listener. When a praise listener is set, it marks the Comment as liked,
 * increases its count, updates the text and reports the comment id through OnPraiseListener.
 * Because the passed Comment itself is changed, binding the same object again shows the updated
 * like state. Views are bound in onFinishInflate, so setData needs the layout to be inflated
 * first.
 */
package com.learning.android.ui.view;

import android.content.Context;
import android.content.res.Resources;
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
import com.learning.android.ui.UserProfileActivity;
import com.like.LikeButton;
import com.like.b_2;
import com.subcontracting.core.b.k;
import com.subcontracting.core.b.o;
import com.tiny.loader.TinyImageLoader;

import java.util.ArrayList;

public class CommentItemLayout extends LinearLayout {

    public interface OnPraiseListener {

        void onCommentPraise(String id);
    }

    @BindView(R.id.iv_avatar)
    ImageView mAvatarIv;
    @BindView(R.id.tv_name)
    TextView mNameTv;
    @BindView(R.id.tv_floor)
    TextView mFloorTv;
    @BindView(R.id.tv_time)
    TextView mTimeTv;
    @BindView(R.id.tv_content)
    TextView mContentTv;
    @BindView(R.id.iv_content)
    ImageView mContentIv;
    @BindView(R.id.vw_comment_quote)
    CommentQuoteLayout mQuoteLayout;
    @BindView(R.id.button_like)
    LikeButton mLikeButton;
    @BindView(R.id.tv_like_num)
    TextView mLikeTv;

    private OnPraiseListener mOnPraiseListener;

    public CommentItemLayout(Context context) {
        super(context);
    }

    public CommentItemLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentItemLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    /**
     * Each branch sets visibility, listeners and colours, so a reused row does not keep another
     * comment's photo, quote or like state. comment and its user must be non-null, while photo and
     * quote may be null.
     */
    public void setData(Comment comment) {
        User user = comment.getUser();
        Comment quote = comment.getQuote();
        TinyImageLoader.create(user.getHeadimg())
                .a(100, 100)
                .b(7)
                .a(R.drawable.icon_user_avatar_default_92)
                .a(mAvatarIv);
        mNameTv.setText(user.getUsername());
        mFloorTv.setText(getContext().getString(R.string.floor, comment.getFloor()));
        // Multiplying by 1000L does the arithmetic in long, so a posttime of 3,000,000 gives
        // 3,000,000,000 instead of overflowing int.
        mTimeTv.setText(o.a(comment.getPosttime() * 1000L));
        mContentTv.setText(comment.getContent());
        Photo photo = comment.getPhoto();
        if (photo != null) {
            int photoSize = (int) k.a(100.0F);
            mContentIv.setVisibility(VISIBLE);
            TinyImageLoader.create(photo.getUrl())
                    .a(photoSize, photoSize)
                    .b(1)
                    .a(new ColorDrawable(0xffe0dedc))
                    .a(mContentIv);
            // Opens the photo viewer on a one-item list, starting at index 0.
            mContentIv.setOnClickListener(vw -> {
                ArrayList<String> photos = new ArrayList<>();
                photos.add(photo.getUrl());
                PhotoReviewActivity.launch(vw.getContext(), photos, 0);
            });
        } else {
            mContentIv.setVisibility(GONE);
        }
        // The quoted comment is drawn by CommentQuoteLayout, which handles the deleted and content
        // states itself.
        if (quote != null) {
            mQuoteLayout.setVisibility(VISIBLE);
            mQuoteLayout.setData(quote);
        } else {
            mQuoteLayout.setVisibility(GONE);
        }
        // A liked value of 0 means not yet liked: the button is enabled, and tapping the count
        // text forwards to the button. Any other value shows the button liked and disabled, and
        // removes the tap on the count text.
        int liked = comment.getLiked();
        mLikeTv.setText(String.valueOf(comment.getLike()));
        Resources resources = getResources();
        int color;
        if (liked == 0) {
            mLikeButton.setEnabled(true);
            mLikeButton.setLiked(false);
            color = resources.getColor(R.color.black_52);
            mLikeTv.setTextColor(color);
            mLikeTv.setOnClickListener(view -> {
                mLikeButton.performClick();
            });
        } else {
            mLikeButton.setLiked(true);
            mLikeButton.setEnabled(false);
            color = resources.getColor(R.color.themes_main);
            mLikeTv.setOnClickListener(null);
        }
        mLikeTv.setTextColor(color);
        // The button is disabled on the first like, so unLiked has nothing to handle. The Comment
        // and the count change only when a praise listener is set. For example, a count of 4
        // becomes 5 and the text then shows 5.
        mLikeButton.setOnLikeListener(new b_2() {
            @Override
            public void liked(LikeButton b) {
                b.setEnabled(false);
                if(mOnPraiseListener != null){
                    comment.setLiked(1);
                    mOnPraiseListener.onCommentPraise(comment.getId());
                    mLikeTv.setTextColor(getResources().getColor(R.color.themes_main));
                    comment.setLike(comment.getLike() + 1);
                    mLikeTv.setText(String.valueOf(comment.getLike()));
                }
            }

            @Override
            public void unLiked(LikeButton b) {

            }
        });
        // Tapping the avatar opens the profile of the comment's author, found by user id.
        mAvatarIv.setOnClickListener(view -> {
            UserProfileActivity.launch(view.getContext(), user.getId());
        });
    }

    public void setOnPraiseListener(OnPraiseListener listener) {
        this.mOnPraiseListener = listener;
    }

    public void setQuoteClickListener(OnClickListener listener) {
        mQuoteLayout.setOnClickListener(listener);
    }
}
