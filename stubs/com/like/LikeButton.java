// Stand-in for a like-button library's view (outside code that can't be had).
package com.like;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

/** A star that a click toggles while enabled; each toggle tells the listener. */
public class LikeButton extends FrameLayout {

    private final ImageView mIcon;
    private boolean mLiked;
    private b_2 mListener;

    public LikeButton(Context context) {
        this(context, null);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mIcon = new ImageView(context);
        addView(mIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setLiked(false);
        setOnClickListener(v -> {
            if (!isEnabled()) {
                return;
            }
            setLiked(!mLiked);
            if (mListener != null) {
                if (mLiked) {
                    mListener.liked(this);
                } else {
                    mListener.unLiked(this);
                }
            }
        });
    }

    public void setLiked(boolean liked) {
        mLiked = liked;
        // This stub shows a fixed system star and switches it at once, while the library's button
        // draws its own like icon and animates when a click likes it.
        mIcon.setImageResource(mLiked ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
    }

    public void setOnLikeListener(b_2 l) {
        mListener = l;
    }
}
