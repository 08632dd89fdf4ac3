/*
 * Connects the views of AbsTopicActivity's layout to its fields and click handler, and releases
 * them on unbind. The constructor looks up the pager and favorite TextView, failing if a required
 * view is absent. It gives tv_favorite, iv_pre, iv_next and tv_answer_sheet a debouncing listener
 * that forwards to target.onClick. Each clickable view is kept in a field so unbind can clear its
 * listener. Unbind also nulls the target's fields and the target, so a second call throws.
 */
package com.learning.android.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.learning.android.R;

public class AbsTopicActivity_ViewBinding<T extends AbsTopicActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the listener from this view.
   */
  private View view2131689702;

  private View view2131689703;

  private View view2131689705;

  private View view2131689704;

  @UiThread
  public AbsTopicActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    // tv_favorite is both a field and a click source, so one lookup serves the cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_favorite, "field 'mFavoriteTv' and method 'onClick'");
    target.mFavoriteTv = Utils.castView(view, R.id.tv_favorite, "field 'mFavoriteTv'", TextView.class);
    view2131689705 = view;
    // The debouncing listener passes the clicked view to doClick, so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pre, "method 'onClick'");
    view2131689702 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "method 'onClick'");
    view2131689703 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_answer_sheet, "method 'onClick'");
    view2131689704 = view;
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
    // A null target means the bindings were already cleared, so unbind works only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.mFavoriteTv = null;

    // Listeners are removed before the references are dropped, so the views stop calling back into
    // the activity.
    view2131689705.setOnClickListener(null);
    view2131689705 = null;
    view2131689702.setOnClickListener(null);
    view2131689702 = null;
    view2131689703.setOnClickListener(null);
    view2131689703 = null;
    view2131689704.setOnClickListener(null);
    view2131689704 = null;

    this.target = null;
  }
}
