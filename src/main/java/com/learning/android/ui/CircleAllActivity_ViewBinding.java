/*
 * Binds the two RecyclerView fields of a CircleAllActivity from the given view by id, failing if
 * either id is missing or has the wrong type, and clears them again on unbind.
 */
package com.learning.android.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.learning.android.R;

public class CircleAllActivity_ViewBinding<T extends CircleAllActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CircleAllActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mMasterRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_master, "field 'mMasterRecyclerView'", RecyclerView.class);
    target.mChildRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_child, "field 'mChildRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMasterRecyclerView = null;
    target.mChildRecyclerView = null;

    this.target = null;
  }
}
