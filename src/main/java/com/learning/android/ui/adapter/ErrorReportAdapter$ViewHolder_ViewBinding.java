/*
 * Connects an ErrorReportAdapter.ViewHolder to the checkbox image and the content text inside its
 * row view, and can clear those references once.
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

public class ErrorReportAdapter$ViewHolder_ViewBinding<T extends ErrorReportAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ErrorReportAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source lacks the id or the view has another type, so a row
    // layout missing either view fails when the holder is bound.
    target.mCheckboxIv = Utils.findRequiredViewAsType(source, R.id.iv_checkbox, "field 'mCheckboxIv'", ImageView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContentTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently, because the first call set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mCheckboxIv = null;
    target.mContentTv = null;

    this.target = null;
  }
}
