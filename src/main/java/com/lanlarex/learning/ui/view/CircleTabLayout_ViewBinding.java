/*
 * Binds a CircleTabLayout to its children: four required view fields and two debounced click
 * targets, vw_tab1 and vw_tab2. Both click targets call the same onClick, which switches on the
 * clicked view's id. unbind clears the fields, detaches both listeners and nulls target, and it
 * throws if called again.
 */
package com.lanlarex.learning.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlarex.learning.R;

public class CircleTabLayout_ViewBinding<T extends CircleTabLayout> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the listener on vw_tab1; the next field does the same for
   * vw_tab2.
   */
  private View view2131296828;

  private View view2131296829;

  @UiThread
  public CircleTabLayout_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTab1Tv = Utils.findRequiredViewAsType(source, R.id.tv_tab_1, "field 'mTab1Tv'", TextView.class);
    target.mTab2Tv = Utils.findRequiredViewAsType(source, R.id.tv_tab_2, "field 'mTab2Tv'", TextView.class);
    // Indicators are bound as plain View because only their visibility is changed by the layout.
    target.mIndicator1 = Utils.findRequiredView(source, R.id.vw_indicator_1, "field 'mIndicator1'");
    target.mIndicator2 = Utils.findRequiredView(source, R.id.vw_indicator_2, "field 'mIndicator2'");
    view = Utils.findRequiredView(source, R.id.vw_tab1, "method 'onClick'");
    view2131296828 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vw_tab2, "method 'onClick'");
    view2131296829 = view;
    // p0 is passed through unchanged, which is what lets onClick's switch tell the two tabs apart
    // by id.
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
    // A second unbind throws because the first one left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTab1Tv = null;
    target.mTab2Tv = null;
    target.mIndicator1 = null;
    target.mIndicator2 = null;

    // The anonymous listeners hold target, so they are detached before the fields are nulled to
    // keep the layout from staying reachable through its children.
    view2131296828.setOnClickListener(null);
    view2131296828 = null;
    view2131296829.setOnClickListener(null);
    view2131296829 = null;

    this.target = null;
  }
}
