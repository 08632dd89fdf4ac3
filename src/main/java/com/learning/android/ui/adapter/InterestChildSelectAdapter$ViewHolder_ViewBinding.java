/*
 * Assigns the selected-marker ImageView and the title TextView of an
 * InterestChildSelectAdapter.ViewHolder from the item view by id, and clears both on unbind.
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

public class InterestChildSelectAdapter$ViewHolder_ViewBinding<T extends InterestChildSelectAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public InterestChildSelectAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mSelectedIv = Utils.findRequiredViewAsType(source, R.id.iv_selected, "field 'mSelectedIv'", ImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Throws if unbind runs again after the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSelectedIv = null;
    target.mTitleTv = null;

    // Nulling target is what makes a repeated unbind fail above.
    this.target = null;
  }
}
