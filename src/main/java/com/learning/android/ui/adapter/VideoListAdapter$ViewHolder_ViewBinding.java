/*
 * Connects the cover, title, subtitle and comment-count views of a VideoListAdapter row to its
 * ViewHolder fields by id, and nulls them again in unbind.
 */
package com.learning.android.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.learning.android.R;

public class VideoListAdapter$ViewHolder_ViewBinding<T extends VideoListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public VideoListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // If the row layout lacks this id or holds a view of another type, the lookup throws with the
    // field named in the message.
    target.mCoverIv = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mCoverIv'", ImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mSubtitleTv = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'mSubtitleTv'", TextView.class);
    target.mCommentCountTv = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'mCommentCountTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCoverIv = null;
    target.mTitleTv = null;
    target.mSubtitleTv = null;
    target.mCommentCountTv = null;

    this.target = null;
  }
}
