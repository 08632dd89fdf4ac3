package com.learning.android.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.learning.android.R;

/**
 * Fills the five ViewHolder fields from vw_circle_item by id.
 */
public class CircleListAdapter$ViewHolder_ViewBinding<T extends CircleListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CircleListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mLogoIv = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mLogoIv'", ImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mDescTv = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mDescTv'", TextView.class);
    target.mArrowMoreIv = Utils.findRequiredViewAsType(source, R.id.iv_arrow_more, "field 'mArrowMoreIv'", ImageView.class);
    target.mFollowIv = Utils.findRequiredViewAsType(source, R.id.iv_follow, "field 'mFollowIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLogoIv = null;
    target.mTitleTv = null;
    target.mDescTv = null;
    target.mArrowMoreIv = null;
    target.mFollowIv = null;

    this.target = null;
  }
}
