/*
 * Binds a CircleTabLayout by finding its two tab labels and two indicator views in the source
 * view. It also attaches debounced click listeners to the two tab areas, and these forward every
 * accepted click to the target's onClick. The tab-area views are kept in fields so that unbind can
 * detach those listeners and drop every reference. unbind works once and throws if it is called
 * again.
 */
package com.learning.android.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.learning.android.R;

public class CircleTabLayout_ViewBinding<T extends CircleTabLayout> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the click listeners set in the constructor.
   */
  private View tab1View;
  private View tab2View;

  @UiThread
  public CircleTabLayout_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTab1Tv = Utils.findRequiredViewAsType(source, R.id.tv_tab_1, "field 'mTab1Tv'", TextView.class);
    target.mTab2Tv = Utils.findRequiredViewAsType(source, R.id.tv_tab_2, "field 'mTab2Tv'", TextView.class);
    target.mIndicator1 = Utils.findRequiredView(source, R.id.vw_indicator_1, "field 'mIndicator1'");
    target.mIndicator2 = Utils.findRequiredView(source, R.id.vw_indicator_2, "field 'mIndicator2'");
    View view;
    view = Utils.findRequiredView(source, R.id.vw_tab1, "method 'onClick'");
    tab1View = view;
    // Both tab areas share the single onClick on the target, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vw_tab2, "method 'onClick'");
    tab2View = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTab1Tv = null;
    target.mTab2Tv = null;
    target.mIndicator1 = null;
    target.mIndicator2 = null;

    // The listeners hold the target, so clearing them stops the tab views from keeping the layout
    // reachable after unbinding.
    tab1View.setOnClickListener(null);
    tab1View = null;
    tab2View.setOnClickListener(null);
    tab2View = null;

    this.target = null;
  }
}
