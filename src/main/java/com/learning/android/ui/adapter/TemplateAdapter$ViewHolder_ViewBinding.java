/*
 * Binds the four views of a TemplateAdapter row to its ViewHolder fields by resource id in the
 * constructor, and clears them in unbind so the row's views are no longer held through the holder.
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

public class TemplateAdapter$ViewHolder_ViewBinding<T extends TemplateAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TemplateAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field in its message, if source has no view with this id or
    // the view is of another type, so a row layout lacking any of these ids fails when the holder
    // is built.
    target.mLogoIv = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mLogoIv'", ImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mDescTv = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mDescTv'", TextView.class);
    target.mClickNumTv = Utils.findRequiredViewAsType(source, R.id.tv_click_num, "field 'mClickNumTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLogoIv = null;
    target.mTitleTv = null;
    target.mDescTv = null;
    target.mClickNumTv = null;

    this.target = null;
  }
}
