/*
 * Connects GuideFragment's five annotated fields to the views with matching ids in the source
 * view, then clears them again. The constructor fills the target's fields, and unbind sets them to
 * null and drops the target. A second call to unbind finds target null and throws
 * IllegalStateException.
 */
package com.learning.android.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.learning.android.R;

public class GuideFragment_ViewBinding<T extends GuideFragment> implements Unbinder {
  protected T target;

  @UiThread
  public GuideFragment_ViewBinding(T target, View source) {
    this.target = target;

    // mBackgroundView is a plain View, so it needs no type argument; the other four are fetched as
    // ImageView or TextView. Each string names the field being bound.
    target.mBackgroundView = Utils.findRequiredView(source, R.id.layout_content, "field 'mBackgroundView'");
    target.mCenterIv = Utils.findRequiredViewAsType(source, R.id.iv_guide_center, "field 'mCenterIv'", ImageView.class);
    target.mTitleIv = Utils.findRequiredViewAsType(source, R.id.iv_guide_title, "field 'mTitleIv'", ImageView.class);
    target.mSubTitleIv = Utils.findRequiredViewAsType(source, R.id.iv_guide_subtitle, "field 'mSubTitleIv'", ImageView.class);
    target.mUseTv = Utils.findRequiredViewAsType(source, R.id.tv_use_now, "field 'mUseTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBackgroundView = null;
    target.mCenterIv = null;
    target.mTitleIv = null;
    target.mSubTitleIv = null;
    target.mUseTv = null;

    // Clearing target last is what makes the null check above reject a repeated unbind.
    this.target = null;
  }
}
