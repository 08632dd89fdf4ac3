/*
 * Attaches the six views of a question list row to a QuestionListAdapter.ViewHolder and detaches
 * them again. The constructor looks up each id inside source, checks its type and stores the view
 * on the target. unbind sets the same fields to null and then clears target, so calling unbind
 * twice throws.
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

public class QuestionListAdapter$ViewHolder_ViewBinding<T extends QuestionListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public QuestionListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes this lookup throw, and the quoted field name
    // appears in the error.
    target.mAvatarIv = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatarIv'", ImageView.class);
    target.mUniversityTv = Utils.findRequiredViewAsType(source, R.id.tv_university, "field 'mUniversityTv'", TextView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameTv'", TextView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mPostTv = Utils.findRequiredViewAsType(source, R.id.tv_post, "field 'mPostTv'", TextView.class);
    target.mViewCountTv = Utils.findRequiredViewAsType(source, R.id.tv_view_count, "field 'mViewCountTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target here can only mean an earlier unbind already cleared the bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAvatarIv = null;
    target.mUniversityTv = null;
    target.mNameTv = null;
    target.mTitleTv = null;
    target.mPostTv = null;
    target.mViewCountTv = null;

    this.target = null;
  }
}
