/*
 * Binds the logo, title and description views of a Learning1Adapter.ViewHolder by id, and nulls
 * them on unbind. Clearing the target at the end makes a second unbind throw instead of running
 * twice.
 */
package com.learning.android.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.learning.android.R;

public class Learning1Adapter$ViewHolder_ViewBinding<T extends Learning1Adapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public Learning1Adapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mLogoIv = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mLogoIv'", ImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mDescTv = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mDescTv'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLogoIv = null;
    target.mTitleTv = null;
    target.mDescTv = null;

    this.target = null;
  }
}
