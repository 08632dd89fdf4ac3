/*
 * Binds PhotoReviewActivity's pager and page-indicator fields to views found in the source layout,
 * and clears them again in unbind.
 */
package com.learning.android.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.learning.android.R;

public class PhotoReviewActivity_ViewBinding<T extends PhotoReviewActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PhotoReviewActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has
    // another type.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.photo_viewpager, "field 'mViewPager'", ViewPager.class);
    target.mPageIndicatorTv = Utils.findRequiredViewAsType(source, R.id.page_indicator, "field 'mPageIndicatorTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is nulled below, a second unbind throws here instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.mPageIndicatorTv = null;

    this.target = null;
  }
}
