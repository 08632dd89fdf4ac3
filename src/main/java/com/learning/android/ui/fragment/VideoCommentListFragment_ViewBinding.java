/*
 * Connects VideoCommentListFragment's annotated fields and its click handler to views in the
 * inflated layout, and undoes that in unbind. The constructor finds each required view by id,
 * assigns it into the target, and keeps the comment button so unbind can later detach its
 * listener.
 */
package com.learning.android.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.learning.android.R;
import com.learning.android.ui.widget.EmptyRecyclerView;
import com.subcontracting.core.ui.widget.SwipeRefreshLayout;

public class VideoCommentListFragment_ViewBinding<T extends VideoCommentListFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener.
   */
  private View commentView;

  @UiThread
  public VideoCommentListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The description string names the field in the error that is thrown if the layout lacks this
    // id.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", EmptyRecyclerView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.vw_empty, "field 'mEmptyView'");
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.vw_comment, "method 'onClick'");
    commentView = view;
    // The debouncing listener ignores repeated clicks that arrive before it is re-enabled, so a
    // double tap launches the comment screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mSwipeRefreshLayout = null;

    // Removing the listener drops the anonymous class's reference to the fragment held by the
    // view.
    commentView.setOnClickListener(null);
    commentView = null;

    this.target = null;
  }
}
