/*
 * Wires a NoteViewHolder's four view fields to views in its item layout and clears them again. The
 * constructor looks up each view by ID in source and casts it, and fails if a view is missing or
 * has the wrong type. unbind nulls the fields and then the target, so it can run only once per
 * binding.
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

public class ArticleListAdapter$NoteViewHolder_ViewBinding<T extends ArticleListAdapter.NoteViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ArticleListAdapter$NoteViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mCoverIv = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mCoverIv'", ImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTimeTv'", TextView.class);
    target.mCommentCountTv = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'mCommentCountTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws rather than silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCoverIv = null;
    target.mTitleTv = null;
    target.mTimeTv = null;
    target.mCommentCountTv = null;

    this.target = null;
  }
}
