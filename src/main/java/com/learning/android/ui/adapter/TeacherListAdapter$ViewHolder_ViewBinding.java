/*
 * Binds the six views of a teacher row. The constructor looks each one up by id in the row view
 * and assigns it to the holder, and unbind sets them back to null and clears the target. A second
 * unbind throws because target is already null.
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

public class TeacherListAdapter$ViewHolder_ViewBinding<T extends TeacherListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TeacherListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, naming the quoted
    // field in the message.
    target.mAvatarIv = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatarIv'", ImageView.class);
    target.mUniversityTv = Utils.findRequiredViewAsType(source, R.id.tv_university, "field 'mUniversityTv'", TextView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameTv'", TextView.class);
    target.mPostTv = Utils.findRequiredViewAsType(source, R.id.tv_post, "field 'mPostTv'", TextView.class);
    target.mQACountTv = Utils.findRequiredViewAsType(source, R.id.tv_qa_count, "field 'mQACountTv'", TextView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mPriceTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAvatarIv = null;
    target.mUniversityTv = null;
    target.mNameTv = null;
    target.mPostTv = null;
    target.mQACountTv = null;
    target.mPriceTv = null;

    this.target = null;
  }
}
