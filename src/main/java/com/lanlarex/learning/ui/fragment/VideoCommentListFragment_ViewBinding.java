/*
 * Connects a VideoCommentListFragment to its layout. The constructor fills the recycler,
 * empty-view and swipe-layout fields and routes debounced clicks on vw_comment to the fragment's
 * onClick. unbind undoes both and throws if it is called a second time.
 */
package com.lanlarex.learning.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlarex.learning.R;
import com.lanlarex.learning.ui.widget.EmptyRecyclerView;
import com.subcontracting.core.ui.widget.SwipeRefreshLayout;

public class VideoCommentListFragment_ViewBinding<T extends VideoCommentListFragment> implements
    Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener set on vw_comment.
   */
  private View view2131296806;

  @UiThread
  public VideoCommentListFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", EmptyRecyclerView.class);
    // Looked up without a type check because the fragment declares mEmptyView as a plain View.
    target.mEmptyView = Utils.findRequiredView(source, R.id.vw_empty, "field 'mEmptyView'");
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.vw_comment, "method 'onClick'");
    view2131296806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so this check rejects a repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mSwipeRefreshLayout = null;

    // The listener captures target, so it is removed before the references are dropped.
    view2131296806.setOnClickListener(null);
    view2131296806 = null;

    this.target = null;
  }
}
