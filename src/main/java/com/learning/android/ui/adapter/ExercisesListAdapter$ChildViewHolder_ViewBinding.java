/*
 * Connects an ExercisesListAdapter.ChildViewHolder to its title text, separator line and bottom
 * line views, and lets those references be cleared once.
 */
package com.learning.android.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.learning.android.R;

public class ExercisesListAdapter$ChildViewHolder_ViewBinding<T extends ExercisesListAdapter.ChildViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ExercisesListAdapter$ChildViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    // The two line views are found as plain View because the adapter only changes their
    // visibility.
    target.mLineView = Utils.findRequiredView(source, R.id.vw_line, "field 'mLineView'");
    target.mBottomLine = Utils.findRequiredView(source, R.id.vw_bottom_line, "field 'mBottomLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target is set to null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mTitleTv = null;
    target.mLineView = null;
    target.mBottomLine = null;

    this.target = null;
  }
}
