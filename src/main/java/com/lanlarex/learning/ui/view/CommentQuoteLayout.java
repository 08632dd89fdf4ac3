/*
 * Renders a quoted earlier comment inside a comment row. setData fills the author name and a
 * formatted time-and-floor line. It then shows either a deleted notice or the quoted text with an
 * optional thumbnail. Views are bound in onFinishInflate, so setData works only after the layout
 * has been inflated from XML. Tapping the thumbnail opens PhotoReviewActivity with that single
 * photo.
 */
package com.lanlarex.learning.ui.view;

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

import com.lanlarex.learning.R;
import com.lanlarex.learning.bean.Comment;
import com.lanlarex.learning.bean.Photo;
import com.lanlarex.learning.bean.User;
import com.lanlarex.learning.ui.PhotoReviewActivity;
import com.subcontracting.core.b.k;
import com.subcontracting.core.b.p;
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
    // onFinishInflate runs only for XML inflation, so an instance built in code through a
    // constructor never binds and its fields stay null.
    ButterKnife.bind(this);
  }

  public void setData(Comment comment) {
    // A comment must carry a user: getUser is dereferenced with no check.
    User user = comment.getUser();
    mNameTv.setText(user.getUsername());
    // comment_quote_time takes two format arguments: p.a applied to the post time, then the floor
    // number.
    mTimeTv.setText(
        getContext().getString(R.string.comment_quote_time, p.a(comment.getPosttime()),
            comment.getFloor()));

    // Status 0 shows the deleted notice in place of the whole content block; text and image are
    // then left as an earlier setData set them, hidden inside that block.
    if (comment.getStatus() == 0) {
      mDeleteTv.setVisibility(VISIBLE);
      mContentLayout.setVisibility(GONE);
    } else {
      mDeleteTv.setVisibility(GONE);
      mContentLayout.setVisibility(VISIBLE);
      mContentTv.setText(comment.getContent());

      Photo photo = comment.getPhoto();
      if (photo != null) {
        // The thumbnail is requested as a square with k.a(40.0F) on each side, and the loader
        // chain is also given a solid ColorDrawable.
        int width = (int) k.a(40.0F);
        mContentIv.setVisibility(VISIBLE);
        TinyImageLoader.create(photo.getUrl())
            .a(width, width)
            .b(1)
            .a(new ColorDrawable(0xffe0dedc))
            .a(mContentIv);
        // The listener is replaced on every call with photo present, so a reused row opens its
        // current photo; the one-item list with index 0 shows just that image.
        mContentIv.setOnClickListener(v -> {
          ArrayList<String> list = new ArrayList<>();
          list.add(photo.getUrl());
          PhotoReviewActivity.launch(v.getContext(), list, 0);
        });
      } else {
        // Hiding the image when there is no photo stops a reused row from showing the previous
        // comment's thumbnail.
        mContentIv.setVisibility(GONE);
      }
    }
  }

}
