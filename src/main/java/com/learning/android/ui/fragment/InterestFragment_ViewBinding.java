/*
 * Connects InterestFragment's bound fields and its onClick handler to views of an inflated layout,
 * and later disconnects them. The constructor looks up each required view by id and assigns it to
 * the matching field. It also gives the two filter views DebouncingOnClickListener instances that
 * forward to target.onClick and keeps those views so unbind can detach the listeners. unbind sets
 * every bound field and the target to null, and a second call throws.
 */
package com.learning.android.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.learning.android.R;
import com.subcontracting.core.ui.widget.SwipeRefreshLayout;

public class InterestFragment_ViewBinding<T extends InterestFragment> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. A null value marks the bindings as already
   * cleared.
   */
  protected T target;

  /**
   * The filter_essence view, kept so unbind can remove its click listener.
   */
  private View view2131689757;

  /**
   * The filter_interest view, kept so unbind can remove its click listener.
   */
  private View view2131689759;

  @UiThread
  public InterestFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent or the view has another type. The quoted
    // field name identifies the failing binding in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolbar'", Toolbar.class);
    target.mEssenceTv = Utils.findRequiredViewAsType(source, R.id.tv_essence, "field 'mEssenceTv'", TextView.class);
    target.mInterestTv = Utils.findRequiredViewAsType(source, R.id.tv_interest, "field 'mInterestTv'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.filter_essence, "method 'onClick'");
    view2131689757 = view;
    // DebouncingOnClickListener ignores clicks that arrive right after an accepted one, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_interest, "method 'onClick'");
    view2131689759 = view;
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
    // After one unbind, target is null, so a repeat call throws instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mEssenceTv = null;
    target.mInterestTv = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;

    // Clearing the listeners stops the views from keeping the fragment reachable through the
    // anonymous listeners, which capture target.
    view2131689757.setOnClickListener(null);
    view2131689757 = null;
    view2131689759.setOnClickListener(null);
    view2131689759 = null;

    this.target = null;
  }
}
