/*
 * ButterKnife binding for RechargeItemLayout: the constructor looks up the two layout containers
 * and three TextViews in source and stores them in the target's fields. unbind sets all five back
 * to null and drops the target.
 */
package com.learning.android.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.learning.android.R;

public class RechargeItemLayout_ViewBinding<T extends RechargeItemLayout> implements Unbinder {
    protected T target;

    @UiThread
    public RechargeItemLayout_ViewBinding(T target, View source) {
        this.target = target;

        // The containers are declared as plain View fields, so findRequiredView is used without a
        // type check; the three TextViews are checked with findRequiredViewAsType.
        target.mTopLayout = Utils.findRequiredView(source, R.id.vw_top_layout, "field 'mTopLayout'");
        target.mBottomLayout = Utils.findRequiredView(source, R.id.vw_bottom_layout, "field 'mBottomLayout'");
        target.mGoldCountTv = Utils.findRequiredViewAsType(source, R.id.tv_recharge_gold_count, "field 'mGoldCountTv'", TextView.class);
        target.mFreeGoldCountTv = Utils.findRequiredViewAsType(source, R.id.tv_recharge_free, "field 'mFreeGoldCountTv'", TextView.class);
        target.mMoneyTv = Utils.findRequiredViewAsType(source, R.id.tv_recharge_money, "field 'mMoneyTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws IllegalStateException because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTopLayout = null;
        target.mBottomLayout = null;
        target.mGoldCountTv = null;
        target.mFreeGoldCountTv = null;
        target.mMoneyTv = null;

        this.target = null;
    }
}
