/*
 * Connects a post-row holder to its views: the constructor looks up seven views by id in the row
 * and assigns them to the holder's fields. unbind sets every field and the stored holder to null,
 * so it can succeed only once per binding.
 */
package com.learning.android.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.learning.android.R;

public class MyPostListAdapter$ViewHolder_ViewBinding<T extends MyPostListAdapter.ViewHolder>
    implements Unbinder {
  /**
   * Holder being filled; a null value means unbind has already run.
   */
  protected T target;

  @UiThread
  public MyPostListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of the wrong class fails here, and the
    // quoted field name identifies the failing field.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mTagLayout = Utils.findRequiredViewAsType(source, R.id.tag_layout, "field 'mTagLayout'", LinearLayout.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTimeTv'", TextView.class);
    target.mCommentCountTv = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'mCommentCountTv'", TextView.class);
    target.mViewCountTv = Utils.findRequiredViewAsType(source, R.id.tv_view_count, "field 'mViewCountTv'", TextView.class);
    target.mCoverIv = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mCoverIv'", ImageView.class);
    target.mEssenceIv = Utils.findRequiredViewAsType(source, R.id.iv_essence, "field 'mEssenceIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call is rejected here, because target was cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleTv = null;
    target.mTagLayout = null;
    target.mTimeTv = null;
    target.mCommentCountTv = null;
    target.mViewCountTv = null;
    target.mCoverIv = null;
    target.mEssenceIv = null;

    // Dropping the holder reference lets the next unbind detect the repeat call.
    this.target = null;
  }
}
