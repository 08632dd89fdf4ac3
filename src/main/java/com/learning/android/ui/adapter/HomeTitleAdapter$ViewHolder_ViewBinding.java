/*
 * Connects the two TextViews of a HomeTitleAdapter.ViewHolder to the views with ids
 * home_title_indicator and home_title_text inside the item view, then clears them on unbind.
 */
package com.learning.android.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.learning.android.R;

public class HomeTitleAdapter$ViewHolder_ViewBinding<T extends HomeTitleAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HomeTitleAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has the wrong type, and the quoted
    // field name goes into that error message.
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.home_title_indicator, "field 'mIndicator'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.home_title_text, "field 'mTitle'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIndicator = null;
    target.mTitle = null;

    this.target = null;
  }
}
