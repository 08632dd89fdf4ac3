/*
 * Binds the nine views of a CommentItemLayout, each looked up by id in the source view and checked
 * against its field type, including the quoted-comment layout and the like button. unbind nulls
 * every one of them. unbind can run only once, because a second call finds target already null and
 * throws IllegalStateException.
 */
package com.learning.android.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.learning.android.R;
import com.like.LikeButton;

public class CommentItemLayout_ViewBinding<T extends CommentItemLayout> implements Unbinder {
  protected T target;

  @UiThread
  public CommentItemLayout_ViewBinding(T target, View source) {
    this.target = target;

    target.mAvatarIv = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatarIv'", ImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameTv'", TextView.class);
    target.mFloorTv = Utils.findRequiredViewAsType(source, R.id.tv_floor, "field 'mFloorTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTimeTv'", TextView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContentTv'", TextView.class);
    target.mContentIv = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'mContentIv'", ImageView.class);
    // The id must resolve to a CommentQuoteLayout and not just any view, because setData calls its
    // own setData.
    target.mQuoteLayout = Utils.findRequiredViewAsType(source, R.id.vw_comment_quote, "field 'mQuoteLayout'", CommentQuoteLayout.class);
    target.mLikeTv = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'mLikeTv'", TextView.class);
    // The like button is bound as the library's LikeButton type, which setData uses for setLiked
    // and setOnLikeListener.
    target.mLikeButton = Utils.findRequiredViewAsType(source, R.id.button_like, "field 'mLikeButton'", LikeButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field means the layout holds no view references once it is unbound.
    target.mAvatarIv = null;
    target.mNameTv = null;
    target.mFloorTv = null;
    target.mTimeTv = null;
    target.mContentTv = null;
    target.mContentIv = null;
    target.mQuoteLayout = null;
    target.mLikeTv = null;
    target.mLikeButton = null;

    this.target = null;
  }
}
