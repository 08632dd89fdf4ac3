/*
 * Binds and releases the view fields of a QuestionDetailsActivity. The constructor looks up each
 * field's view by id inside source and writes it into the target's fields. unbind later sets every
 * one of those fields back to null and drops the target. Both methods touch the same seventeen
 * fields, so adding a @BindView field to the activity means adding a lookup here and a matching
 * clear in unbind.
 */
package com.learning.android.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.learning.android.R;

public class QuestionDetailsActivity_ViewBinding<T extends QuestionDetailsActivity> implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the bindings as cleared.
   */
  protected T target;

  /**
   * Runs on the UI thread; each lookup fails if the id is missing from source or the view has the
   * wrong type, and the quoted field description goes into the error message.
   */
  @UiThread
  public QuestionDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mStudentAvatarIv = Utils.findRequiredViewAsType(source, R.id.iv_student_avatar, "field 'mStudentAvatarIv'", ImageView.class);
    target.mStudentNameTv = Utils.findRequiredViewAsType(source, R.id.tv_student_name, "field 'mStudentNameTv'", TextView.class);
    target.mQuestionTv = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'mQuestionTv'", TextView.class);
    target.mAnswerTv = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'mAnswerTv'", TextView.class);
    target.mLikeTv = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'mLikeTv'", TextView.class);
    target.mViewCountTv = Utils.findRequiredViewAsType(source, R.id.tv_view_count, "field 'mViewCountTv'", TextView.class);
    target.mTeacherUniversityTv = Utils.findRequiredViewAsType(source, R.id.tv_university, "field 'mTeacherUniversityTv'", TextView.class);
    target.mTeacherNameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTeacherNameTv'", TextView.class);
    target.mTeacherPostTv = Utils.findRequiredViewAsType(source, R.id.tv_post, "field 'mTeacherPostTv'", TextView.class);
    target.mTeacherAvatarIv = Utils.findRequiredViewAsType(source, R.id.iv_teacher_avatar, "field 'mTeacherAvatarIv'", ImageView.class);
    target.mProfileUniversityTv = Utils.findRequiredViewAsType(source, R.id.tv_profile_university, "field 'mProfileUniversityTv'", TextView.class);
    target.mProfileNameTv = Utils.findRequiredViewAsType(source, R.id.tv_profile_name, "field 'mProfileNameTv'", TextView.class);
    target.mProfilePostTv = Utils.findRequiredViewAsType(source, R.id.tv_profile_post, "field 'mProfilePostTv'", TextView.class);
    target.mProfileAvatarIv = Utils.findRequiredViewAsType(source, R.id.iv_profile_avatar, "field 'mProfileAvatarIv'", ImageView.class);
    target.mProfileTv = Utils.findRequiredViewAsType(source, R.id.tv_profile, "field 'mProfileTv'", TextView.class);
    // These two are bound as plain View, so no type check is made on them.
    target.mAnswerView = Utils.findRequiredView(source, R.id.vw_answer, "field 'mAnswerView'");
    target.mTeacherView = Utils.findRequiredView(source, R.id.vw_teacher_info, "field 'mTeacherView'");
  }

  /**
   * Subclasses that override unbind must call this version; a second call throws because target is
   * already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mStudentAvatarIv = null;
    target.mStudentNameTv = null;
    target.mQuestionTv = null;
    target.mAnswerTv = null;
    target.mLikeTv = null;
    target.mViewCountTv = null;
    target.mTeacherUniversityTv = null;
    target.mTeacherNameTv = null;
    target.mTeacherPostTv = null;
    target.mTeacherAvatarIv = null;
    target.mProfileUniversityTv = null;
    target.mProfileNameTv = null;
    target.mProfilePostTv = null;
    target.mProfileAvatarIv = null;
    target.mProfileTv = null;
    target.mAnswerView = null;
    target.mTeacherView = null;

    // Clearing the reference last makes any later unbind call fail the check above.
    this.target = null;
  }
}
