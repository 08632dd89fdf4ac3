/*
 * Connects a RechargeActivity to its layout. The constructor looks up the grid and the coin text
 * by id and stores them in the activity's fields. It also sends clicks on the recharge button to
 * recharge() through a debouncing listener. unbind reverses all of this, and it throws if called
 * again after the target has been cleared.
 */
package com.learning.android.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.learning.android.R;
import com.learning.android.ui.view.RechargeGridLayout;

public class RechargeActivity_ViewBinding<T extends RechargeActivity> implements Unbinder {
  protected T target;

  /**
   * The button is kept so unbind can remove its click listener.
   */
  private View tvRecharge;

  @UiThread
  public RechargeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.mRechargeGridLayout = Utils.findRequiredViewAsType(source, R.id.recharge_grid, "field 'mRechargeGridLayout'", RechargeGridLayout.class);
    target.mCoinTv = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'mCoinTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_recharge, "method 'recharge'");
    tvRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recharge();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is set to null at the end, a second unbind fails here instead of
    // dereferencing cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRechargeGridLayout = null;
    target.mCoinTv = null;

    tvRecharge.setOnClickListener(null);
    tvRecharge = null;

    this.target = null;
  }
}
