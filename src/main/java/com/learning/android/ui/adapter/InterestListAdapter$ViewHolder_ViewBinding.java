/*
 * Binds each view field of an InterestListAdapter.ViewHolder to the child of its item layout with
 * the matching id, and clears those fields again on unbind. The constructor looks up every view
 * inside the source view and casts it to the field's declared type. unbind nulls the same nine
 * fields and then drops the target, so a second unbind call throws instead of running twice.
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
import com.learning.android.ui.view.TagLayout;
import com.learning.android.ui.widget.DynamicHeightImageView;

public class InterestListAdapter$ViewHolder_ViewBinding<T extends InterestListAdapter.ViewHolder> implements Unbinder {
  /**
   * Holder being bound; it stays set until unbind, and null means the bindings were already
   * cleared.
   */
  protected T target;

  @UiThread
  public InterestListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name is only used in the error ButterKnife raises when the id is missing or
    // its view is not of the requested class.
    target.mContentIv = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'mContentIv'", DynamicHeightImageView.class);
    target.mTagLayout = Utils.findRequiredViewAsType(source, R.id.vw_tag, "field 'mTagLayout'", TagLayout.class);
    target.mAvatarIv = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatarIv'", ImageView.class);
    target.mEssenceIv = Utils.findRequiredViewAsType(source, R.id.iv_essence, "field 'mEssenceIv'", ImageView.class);
    target.mCommentCountTv = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'mCommentCountTv'", TextView.class);
    target.mReadCountTv = Utils.findRequiredViewAsType(source, R.id.tv_view_count, "field 'mReadCountTv'", TextView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContentTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTimeTv'", TextView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameTv'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind, which would find the target already nulled at the end of
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mContentIv = null;
    target.mTagLayout = null;
    target.mAvatarIv = null;
    target.mEssenceIv = null;
    target.mCommentCountTv = null;
    target.mReadCountTv = null;
    target.mContentTv = null;
    target.mTimeTv = null;
    target.mNameTv = null;

    // Dropped last, after all fields are cleared, so the guard above trips on any later call.
    this.target = null;
  }
}
