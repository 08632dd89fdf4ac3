/*
 * Connects a comment-row holder to its views: the constructor looks up eight views by id in the
 * inflated row and stores them in the holder's fields. unbind later sets those fields to null and
 * then drops the holder, so the pair must be called in that order and unbind only once.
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

public class MyCommentAdapter$ViewHolder_ViewBinding<T extends MyCommentAdapter.ViewHolder>
    implements Unbinder {
  /**
   * The holder whose fields are filled; unbind sets it to null, which is how a second unbind call
   * is detected.
   */
  protected T target;

  @UiThread
  public MyCommentAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup searches source by id and fails if the view is missing or is not of the given
    // class; the quoted field name is used in that error message.
    target.mAvatarIv = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatarIv'", ImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTimeTv'", TextView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContentTv'", TextView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mPostSubjectTv = Utils.findRequiredViewAsType(source, R.id.tv_post_content, "field 'mPostSubjectTv'", TextView.class);
    target.mPhotoIv = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mPhotoIv'", ImageView.class);
    // The post area is only needed as a click target, so it is looked up as a plain View with no
    // type check.
    target.mPostView = Utils.findRequiredView(source, R.id.vw_post, "field 'mPostView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAvatarIv = null;
    target.mNameTv = null;
    target.mTimeTv = null;
    target.mContentTv = null;
    target.mTitleTv = null;
    target.mPostSubjectTv = null;
    target.mPhotoIv = null;
    target.mPostView = null;

    // Once cleared, any later unbind call throws instead of touching a released holder.
    this.target = null;
  }
}
