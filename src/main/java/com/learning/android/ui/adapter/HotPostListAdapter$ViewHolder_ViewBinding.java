/*
 * Looks up the eight views of a HotPostListAdapter.ViewHolder in the item view by id, assigns them
 * to the holder's fields, and sets those fields back to null on unbind. The constructor must run
 * with an inflated vw_hot_post_list_item view. A missing view or a view of the wrong type fails at
 * construction time rather than at first use.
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
import com.learning.android.ui.widget.DynamicHeightImageView;

public class HotPostListAdapter$ViewHolder_ViewBinding<T extends HotPostListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HotPostListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mAvatarIv = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatarIv'", ImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTimeTv'", TextView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    // The cover is cast to DynamicHeightImageView, so the layout must use that widget for iv_cover
    // or the lookup throws.
    target.mCoverIv = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mCoverIv'", DynamicHeightImageView.class);
    target.mViewCountTv = Utils.findRequiredViewAsType(source, R.id.tv_view_count, "field 'mViewCountTv'", TextView.class);
    target.mCommentCountTv = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'mCommentCountTv'", TextView.class);
    target.mTagLayout = Utils.findRequiredViewAsType(source, R.id.tag_layout, "field 'mTagLayout'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice; target becomes null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAvatarIv = null;
    target.mNameTv = null;
    target.mTimeTv = null;
    target.mTitleTv = null;
    target.mCoverIv = null;
    target.mViewCountTv = null;
    target.mCommentCountTv = null;
    target.mTagLayout = null;

    // Dropping the holder reference lets the holder and its views be collected independently of
    // this binder.
    this.target = null;
  }
}
