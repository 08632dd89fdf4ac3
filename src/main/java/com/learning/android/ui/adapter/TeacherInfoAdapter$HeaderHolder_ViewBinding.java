/*
 * Looks up the teacher header's avatar, name, post, university and profile views in the inflated
 * row and stores them in the holder. unbind nulls them again. Each lookup throws if the id is
 * absent or the view has another type. unbind throws if it runs a second time.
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

/**
 * Fills the five header fields from vw_teacher_info_header by id.
 */
public class TeacherInfoAdapter$HeaderHolder_ViewBinding<T extends TeacherInfoAdapter.HeaderHolder> implements Unbinder {
  /**
   * Null after unbind; that is how a repeated unbind is detected.
   */
  protected T target;

  @UiThread
  public TeacherInfoAdapter$HeaderHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mAvatarIv = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatarIv'", ImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameTv'", TextView.class);
    target.mPostTv = Utils.findRequiredViewAsType(source, R.id.tv_post, "field 'mPostTv'", TextView.class);
    target.mUniversityTv = Utils.findRequiredViewAsType(source, R.id.tv_university, "field 'mUniversityTv'", TextView.class);
    target.mProfileTv = Utils.findRequiredViewAsType(source, R.id.tv_profile, "field 'mProfileTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All five fields set in the constructor are cleared, so the holder keeps none of the row's
    // views.
    target.mAvatarIv = null;
    target.mNameTv = null;
    target.mPostTv = null;
    target.mUniversityTv = null;
    target.mProfileTv = null;

    this.target = null;
  }
}
