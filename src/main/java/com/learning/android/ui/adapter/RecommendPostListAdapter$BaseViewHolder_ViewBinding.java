/*
 * Wires the six text views shared by every recommend-list row holder. The constructor looks each
 * one up by id in the row view and stores it on the holder, and unbind clears them again. The
 * per-layout subclasses bind their own extra view after this constructor runs, and clear it before
 * calling this unbind.
 */
package com.learning.android.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.learning.android.R;

public class RecommendPostListAdapter$BaseViewHolder_ViewBinding<T extends RecommendPostListAdapter.BaseViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RecommendPostListAdapter$BaseViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if source lacks the id or the view is not a TextView, and the quoted
    // field name is used in that error message.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mTagTv = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'mTagTv'", TextView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameTv'", TextView.class);
    target.mCommentCountTv = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'mCommentCountTv'", TextView.class);
    target.mReadCountTv = Utils.findRequiredViewAsType(source, R.id.tv_view_count, "field 'mReadCountTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTimeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws rather than silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleTv = null;
    target.mTagTv = null;
    target.mNameTv = null;
    target.mCommentCountTv = null;
    target.mReadCountTv = null;
    target.mTimeTv = null;

    this.target = null;
  }
}
